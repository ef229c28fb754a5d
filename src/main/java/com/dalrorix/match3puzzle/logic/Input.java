/*
 * Snapshots the libGDX touch state once per frame so every reader that frame sees the same values.
 * Update must run first each frame, and DisableTouch drops the tap for later readers.
 */
package com.dalrorix.match3puzzle.logic;

import com.badlogic.gdx.Gdx;

public final class Input {

	private static boolean IsJustTouched = false;
	private static boolean IsTouched = false;
	
	public static boolean IsJustTouched() {
		return IsJustTouched;
	}
	
	public static boolean IsTouched() {
		return IsTouched;
	}
	
	public static float GetTouchX() {
		return Gdx.input.getX();
	}
	
	public static float GetTouchY() {
		return Gdx.input.getY();
	}
	
	public static void Update() {
		IsTouched = Gdx.input.isTouched();
		IsJustTouched = Gdx.input.justTouched();
	}
	
	public static void DisableTouch() {
		IsJustTouched = false;
	}
	
}
