/*
 * Floating score text that rises with slowing speed, stops, fades out, and then marks itself for
 * deletion.
 */
package com.dalrorix.match3puzzle.objects.gui;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.resources.Fonts;

public class ScoreTooltip extends Label
{
	private float _MoveY = 0;

	public ScoreTooltip(String text, float x, float y, int color)
	{
		super(text, Fonts.FontGradient);
		SetPosition(x,y);
		SetColor(color);	
		// Starts rising at 1% of Globals.Height per update.
		_MoveY = -Globals.Height*0.01f;
	}

	@Override
	public void Update()
	{
		super.Update();
		Move(0, _MoveY);
		_MoveY *= 0.92f;
		// Snaps tiny speeds to zero so the fade can begin. For example, with a height of 1000 the
		// speed is 10 and falls below 0.1 after 56 updates.
		if (Math.abs(_MoveY) <= 0.1f) { _MoveY = 0; }
		if (_MoveY == 0) { SetAlpha(GetAlpha() - 0.02f*Globals.DeltaTime); }
		if (GetAlpha() == 0) { SetToDelete(); }
	}
}
