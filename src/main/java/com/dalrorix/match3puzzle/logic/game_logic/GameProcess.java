package com.dalrorix.match3puzzle.logic.game_logic;

import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

/**
 * Current session state is kept in statics. The Launch methods set it before switching scene.
 */
public class GameProcess
{
    public static final int GAME_TYPE_ARCADE = 0;
    public static final int GAME_TYPE_STORY = 1;

    /**
     * The grid is 9x7 = 63 cells, which is the number of cell characters LevelBuilder writes after
     * the prefix.
     */
    public static final int GRID_WIDTH = 9;
    public static final int GRID_HEIGHT = 7;

    public static int GameType = GAME_TYPE_ARCADE;

    public static int LevelPackId = 0;
    public static int LevelId = 0;
    public static boolean AlreadyFailedLevel = false;

    public static float GemOffsetX = 0;
    public static float GemOffsetY = 0;
    public static float GemSize = 0;

    public static boolean CanShareLastResult = false;

    public static void LaunchStory(int pack, int level)
    {
        // LevelId must be set before GetGameSceneType runs, since that method reads it.
        GameType = GAME_TYPE_STORY;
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
        // Marks the tutorial completed as it picks it, so a second call for the same level returns
        // 2. LevelPackId is not checked.
        int type = SceneType.SCENE_GAME;

        if(LevelId == 0 && !PlayerData.Get().IsTutorialCompleted(0))
        {
            PlayerData.Get().SetTutorialCompleted(0);
            type = SceneType.SCENE_GAME_TUTORIAL_BASIC;
        }
        if(LevelId == 1 && !PlayerData.Get().IsTutorialCompleted(1))
        {
            PlayerData.Get().SetTutorialCompleted(1);
            type = SceneType.SCENE_GAME_TUTORIAL_COMBO;
        }
        if(LevelId == 2 && !PlayerData.Get().IsTutorialCompleted(2))
        {
            PlayerData.Get().SetTutorialCompleted(2);
            type = SceneType.SCENE_GAME_TUTORIAL_BONUS;
        }

        return type;
    }
}
