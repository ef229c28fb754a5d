/*
 * Integer codes for the last treasure event that TreasureData records.
 */
package com.dalrorix.match3puzzle.objects.treasures;

public class TreasureEvent 
{
	public static final int EVENT_NONE = 0;
	public static final int EVENT_PART_COLLECTED = 1;
	public static final int EVENT_TREASURE_COLLECTED = 2;
}
