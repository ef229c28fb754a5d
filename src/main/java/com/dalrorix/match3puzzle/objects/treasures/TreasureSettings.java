/*
 * Constants that set how stars convert into treasure parts and treasures.
 */
package com.dalrorix.match3puzzle.objects.treasures;

public class TreasureSettings
{
	public static final int PARTS_PER_TREASURE = 5;
	public static final int STARS_PER_TREASURE = 45;
	public static final int NUM_OF_TREASURES = 12;
}
