/*
 * A button that buys one unit of an item with coins when touched. If the player has enough coins,
 * the cost is deducted, the item count goes up by one and a buy event is sent; otherwise a
 * not-enough-coins window opens.
 */
package com.dalrorix.match3puzzle.objects.gui.buttons;

import com.dalrorix.match3puzzle.logic.api.GoogleAnalyticsApi;
import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class ButtonBuy extends Button
{
	private int _ItemType = 0;
	/**
	 * Read from ItemType as a float; concatenating it into the label gives text such as "50.0" for
	 * a cost of 50.
	 */
	private float _Cost = 0;

	public ButtonBuy(int itemType, float scaleToW)
	{
		SetTexture(TextureInterface.TexButtonArrow);
		ScaleToWidth(scaleToW);
		_ItemType = itemType;
		
		SetImage(TextureInterface.TexCoin, 0.5f, 0.65f, 0.5f, null);	
		_Cost = ItemType.GetItemCost(_ItemType);

		SetText("" + _Cost, Fonts.FontSmall, 0.35f, 0.45f); 
	}
	
	@Override
	public void Update()
	{
		super.Update();
		// Button.Update has already played the press's sound.
		if (IsJustTouched())
		{
			if (PlayerData.Get().GetCoins() >= _Cost)
			{
				// The cast drops any fractional part of the cost before deducting it.
				PlayerData.Get().ChangeCoins(-(int)_Cost);
				PlayerData.Get().ChangeItemNum(_ItemType, 1);
				GoogleAnalyticsApi.Get().SendEvent("BUY: " + _ItemType);
			}
			else 
			{
				// AddWindow puts the message in front, so it becomes the active window at once.
				WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoins[Vocab.Lang]));
			}
		}
	}
}
