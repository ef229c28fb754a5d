/*
 * Ad timing: TimerAdDelay starts at 90*60 = 5400, and DBHelper replaces it from server settings or
 * restores the default on failure.
 */
package com.dalrorix.match3puzzle.logic.ads;

public class AdHelper {

	public static float TimerAdDelay = 90 * 60;
	
	public static final float TIMER_DEFAULT_AD_DELAY = 90 * 60;
	public static final float DEFAULT_CHANCE_TO_SHOW_TAPPX = 0;
	
	public static float ChanceToShowTappx = DEFAULT_CHANCE_TO_SHOW_TAPPX;
	
	public static final String ADMOB_KEY = "";
	public static final String TAPPX_KEY = "";
	
}
