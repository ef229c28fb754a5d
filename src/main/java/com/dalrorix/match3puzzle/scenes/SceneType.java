/*
 * Holds the int codes that scenes pass to SceneManager.SetScene to choose which scene to show, for
 * example the main menu, level select, tutorials and the arcade screens.
 */
package com.dalrorix.match3puzzle.scenes;

public class SceneType
{
	public static final int SCENE_NULL = 0;
	public static final int SCENE_MENU = 1;
	public static final int SCENE_GAME = 2;
	public static final int SCENE_LEVEL_SELECT = 3;
	
	public static final int SCENE_GAME_TUTORIAL_BASIC = 4;
	public static final int SCENE_GAME_TUTORIAL_COMBO = 5;
	public static final int SCENE_GAME_TUTORIAL_BONUS = 6;
	
	public static final int SCENE_GAME_ARCADE = 7;
	public static final int SCENE_MENU_ARCADE = 8;
}
