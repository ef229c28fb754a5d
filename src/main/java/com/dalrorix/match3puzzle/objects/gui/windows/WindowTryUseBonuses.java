/*
 * Popup window with a bonus hint text, an OK button and an orange shop button. Each update, the
 * shop button stacks a shop window opened in its bonuses state, and OK makes this window
 * disappear.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class WindowTryUseBonuses extends Window
{
	private Button _ButtonShop;
	
	public WindowTryUseBonuses()
	{
		super(0.62f, 0.65f);
		
		AddText(Vocab.TextTryUseBonuses[Vocab.Lang], 0.3f);
		AddButtonOk(0.25f, 0.85f);
		
		_ButtonShop = new Button(TextureInterface.TexButtonOrange);
		AddChild(_ButtonShop);
		_ButtonShop.ScaleToWidth(0.25f);
		_ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
		_ButtonShop.SetCenterCoef(0.5f, 0.65f);
	}
	
	@Override
	protected void UpdateWindow()
	{
		// The shop window is added on top without calling Disappear, so this window stays open
		// underneath until OK is pressed.
		if (_ButtonShop.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_BONUSES));
		}
		
		if (_ButtonOk.IsPressed())
		{
			Disappear();
		}
	}
}
