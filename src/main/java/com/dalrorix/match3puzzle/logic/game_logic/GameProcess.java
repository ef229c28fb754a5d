/*
 * Holds the current match session as static state and starts games by switching scenes.
 * LaunchStory records the pack and level before choosing the scene, because GetGameSceneType reads
 * LevelId. LaunchArcade only sets the game type and opens the arcade scene. The gem layout values
 * and flags are plain shared fields with no logic here.
 */
package com.dalrorix.match3puzzle.logic.game_logic;

import com.dalrorix.match3puzzle.logic.Tutorials;
import com.dalrorix.match3puzzle.logic.levels.LevelPack;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

public class GameProcess
{
    public static final int GAME_TYPE_ARCADE = 0;
    public static final int GAME_TYPE_STORY = 1;

    /**
     * A 9 by 7 grid has 63 cells, the length of the cell part of a LevelBuilder string.
     */
    public static final int GRID_WIDTH = 9;
    public static final int GRID_HEIGHT = 7;

    public static int GameType = GAME_TYPE_ARCADE;

    public static int LevelPackId = LevelPack.PACK_DEFAULT;
    public static int LevelId = 0;
    public static boolean AlreadyFailedLevel = false;

    public static float GemOffsetX = 0;
    public static float GemOffsetY = 0;
    public static float GemSize = 0;

    public static boolean CanShareLastResult = false;

    public static void LaunchStory(int pack, int level)
    {
        GameType = GAME_TYPE_STORY;
        // LevelId must be set before GetGameSceneType runs, since that method reads it.
        LevelId = level;
        LevelPackId = pack;
        SceneManager.Get().SetScene(GetGameSceneType());
    }

    public static void LaunchArcade()
    {
        GameType = GAME_TYPE_ARCADE;
        SceneManager.Get().SetScene(SceneType.SCENE_GAME_ARCADE);
    }

    //first three levels start with their tutorial scene once
    public static int GetGameSceneType()
    {
        int type = SceneType.SCENE_GAME;

        // Each branch marks its tutorial completed as soon as it picks the scene, so the next
        // launch of the same level gets SCENE_GAME. Only one branch can match, since LevelId holds
        // a single value.
        if(LevelId == 0 && !PlayerData.Get().IsTutorialCompleted(Tutorials.TUTORIAL_GAME_BASIC))
        {
            PlayerData.Get().SetTutorialCompleted(Tutorials.TUTORIAL_GAME_BASIC);
            type = SceneType.SCENE_GAME_TUTORIAL_BASIC;
        }
        if(LevelId == 1 && !PlayerData.Get().IsTutorialCompleted(Tutorials.TUTORIAL_GAME_COMBO))
        {
            PlayerData.Get().SetTutorialCompleted(Tutorials.TUTORIAL_GAME_COMBO);
            type = SceneType.SCENE_GAME_TUTORIAL_COMBO;
        }
        if(LevelId == 2 && !PlayerData.Get().IsTutorialCompleted(Tutorials.TUTORIAL_GAME_BONUS))
        {
            PlayerData.Get().SetTutorialCompleted(Tutorials.TUTORIAL_GAME_BONUS);
            type = SceneType.SCENE_GAME_TUTORIAL_BONUS;
        }

        return type;
    }
}
