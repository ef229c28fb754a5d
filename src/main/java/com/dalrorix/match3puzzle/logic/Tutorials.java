/*
 * Tutorial ids run from 0 to 3, and NUM_OF_TUTORIALS, one past the last id, fits an array indexed
 * by them.
 */
package com.dalrorix.match3puzzle.logic;

public class Tutorials {

	public static final int TUTORIAL_GAME_BASIC = 0;
	public static final int TUTORIAL_GAME_COMBO = 1;
	public static final int TUTORIAL_GAME_BONUS = 2;
	public static final int TUTORIAL_GAME_TREASURES = 3;
	public static final int NUM_OF_TUTORIALS = 4;
	
}
