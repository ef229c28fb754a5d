package com.dalrorix.match3puzzle.logic;

import android.content.SharedPreferences;

public final class Tools {

	private static SharedPreferences Preferences = null;
	
	public static void SetPreferences(SharedPreferences preferences) {
		Preferences = preferences;
	}
	
	public static SharedPreferences GetPreferences() {
		return Preferences;
	}
	
	/**
	 * Euclidean distance between two grid cells: neighbours are at 1, diagonal neighbours at 1.41.
	 */
	public static float GetDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
	}
	
	/**
	 * Whether the current touch lies inside the rectangle; y points down, as in DisplayObject.
	 */
	public static boolean IsRectTouched(float x, float y, float w, float h) {
		float touchX = Input.GetTouchX();
		float touchY = Input.GetTouchY();
		
		return touchX >= x && touchX <= x + w && touchY >= y && touchY <= y + h;
	}
	
}
