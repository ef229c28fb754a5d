/*
 * A level-select button labelled with its 1-based level number, with one star for each point of
 * the saved rating. It is locked when the previous level in its pack has not been completed.
 */
package com.dalrorix.match3puzzle.objects.gui.buttons;

import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.Label;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class ButtonLevel extends Button
{
	private int _LevelPack = 0;
	private int _LevelId = 0;
	
	public ButtonLevel(int pack, int levelId) 
	{
		_LevelPack = pack;
		_LevelId = levelId;
		
		SetTexture(TextureInterface.TexButtonLevelOpen);
		ScaleToWidth(0.125f); 

		InitLevelLabel();
		InitStars();
		CheckLocked();
	}

	private void CheckLocked()
	{
		// The first level, id 0, is never locked.
		if (_LevelId != 0)
		{
			// For example, if the last completed level is 2, then level 3 is open (2 < 2 is false)
			// and level 4 is locked (2 < 3).
			if (PlayerData.Get().GetLastCompletedLevel(_LevelPack) < _LevelId - 1)
			{ 
				SetDisabled(true);
				// Set after SetDisabled, because a disabled button no longer raises its alpha back
				// to 1.
				SetAlpha(0.75f); 
				SetTexture(TextureInterface.TexButtonLevelClosed); 
			}
		}
	}

	private void InitLevelLabel()
	{
		Label label = new Label(Fonts.FontMedium, "" + (_LevelId + 1));
		AddChild(label);
		label.SetCenterCoef(0.5f, 0.265f);
	}

	private void InitStars()
	{
		for (int i=0; i<PlayerData.Get().GetLevelRating(_LevelPack, _LevelId); ++i)
		{
			DisplayObject star = new DisplayObject(TextureInterface.TexStarLevel);
			AddChild(star); 
			star.ScaleToWidth(0.2f);
			// Stars step across at 0.29, 0.52 and 0.75 of the width.
			star.SetCenterCoef(0.29f + 0.23f*i, 0.76f); 
		}
	}
	
	public int GetLevelId() { return _LevelId; }
}
