/*
 * Popup window with a vote prompt, an OK button and a wider vote button. OK only closes it, while
 * the vote button records the vote through the player data singleton and then closes it as well.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class WindowVote extends Window
{
	private Button _ButtonVote;
	
	public WindowVote() 
	{
		super(0.5f, 0.65f);
		
		AddText(Vocab.TextVote[Vocab.Lang], 0.35f);
		AddButtonOk(0.25f, 0.88f);
		
		_ButtonVote = new Button(TextureInterface.TexButtonOrange);
		AddChild(_ButtonVote);
		_ButtonVote.ScaleToWidth(0.45f);
		_ButtonVote.SetCenterCoef(0.5f, 0.7f);
		_ButtonVote.SetText(Vocab.TextButtonVote[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.5f);
	}
	
	@Override
	protected void UpdateWindow()
	{
		if (_ButtonOk.IsPressed())
		{
			Disappear();
		}
		
		// Vote is called before Disappear, so the vote is recorded in the same update in which the
		// window starts closing.
		if (_ButtonVote.IsPressed())
		{
			PlayerData.Get().Vote();
			Disappear();
		}
	}
}
