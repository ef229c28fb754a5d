/*
 * Named integer treasure ids, the same numbering TreasureImage uses to index treasure textures and
 * query collected parts.
 */
package com.dalrorix.match3puzzle.objects.treasures;

public class TreasureId 
{
	public static final int ID_SKULL = 0;
	public static final int ID_GOBLET = 1;
	public static final int ID_CAT = 2;
	public static final int ID_COLUMN = 3;
	public static final int ID_SHIELD = 4;
	public static final int ID_DRAGON = 5;
	public static final int ID_SNAKE = 6;
	public static final int ID_BUTTERFLY = 7;
	public static final int ID_MEDALLION = 8;
}
