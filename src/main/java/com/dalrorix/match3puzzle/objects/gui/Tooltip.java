/*
 * A label that drifts vertically by a fixed amount on each update. It stays fully visible for 60
 * updates, then loses 0.01 alpha per update and reports itself for deletion once the alpha reaches
 * 0.
 */
package com.dalrorix.match3puzzle.objects.gui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dalrorix.match3puzzle.logic.Globals;

public class Tooltip extends Label
{
	private int _Timer = 0;
	private float _MoveY = 0;

	public Tooltip(BitmapFont font, String text, float x, float y, float moveCoef)
	{
		super(text, font);
		SetPosition(x,y);
		_Timer = 60;
		_MoveY = Globals.Height*moveCoef;
	}

	@Override
	public void Update()
	{
		super.Update();
		// A positive moveCoef moves the tooltip toward smaller Y.
		Move(0, -_MoveY);

		_Timer--;
		if (_Timer <= 0) { SetAlpha(GetAlpha() - 0.01f); }
	}

	@Override
	public boolean IsToDelete()
	{
		// Deletion depends on the alpha alone and not on a delete flag.
		return (GetAlpha() <= 0);
	}

	/**
	 * Triples the updates left before the fade; once the timer has reached 0 or below, the fade
	 * does not stop.
	 */
	public void IncreaseTimer() { _Timer *= 3; }
}
