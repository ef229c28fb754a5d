/*
 * Process-wide mutable settings: the screen size, the frame time step and developer switches, all
 * off by default. DBHelper reads DevDisableDB to skip all server work and DevEnableLog to print
 * sync diagnostics.
 */
package com.dalrorix.match3puzzle.logic;

public class Globals {

	public static int Width = 0;
	public static int Height = 0;

	public static float DeltaTime = 1;

	public static boolean DevForcedAds = false;
	public static boolean DevOpenLevels = false;
	public static boolean DevDisableVote = false;
	public static boolean DevResetData = false;
	public static boolean DevSetEnglish = false;
	public static boolean DevSmallFonts = false;
	public static boolean DevGold = false;
	public static boolean DevBonuses = false;
	
	public static boolean DevEnableLog = false;
	
	public static boolean DevDisableDB = false;
	
	public static boolean DevAddingTreasure = false;
	
}
