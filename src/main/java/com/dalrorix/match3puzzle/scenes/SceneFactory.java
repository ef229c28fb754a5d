/*
 * Maps a scene type constant to a newly built scene instance; SceneManager calls it each time it
 * actually performs a switch.
 */
package com.dalrorix.match3puzzle.scenes;

// фабрика сцен
public class SceneFactory
{
    /**
     * Every call constructs a fresh scene, so constructor side effects such as starting music,
     * queueing windows or granting items run again on each switch.
     */
    public static Scene GetScene(int sceneType)
    {
        switch (sceneType)
        {
            case SceneType.SCENE_MENU:
                return new SceneMenu();
            case SceneType.SCENE_GAME:
                return new SceneGame();
            case SceneType.SCENE_LEVEL_SELECT:
                return new SceneLevelSelect();
            case SceneType.SCENE_GAME_TUTORIAL_BASIC:
                return new SceneGameTutorialBasic();
            case SceneType.SCENE_GAME_TUTORIAL_COMBO:
                return new SceneGameTutorialCombo();
            case SceneType.SCENE_GAME_TUTORIAL_BONUS:
                return new SceneGameTutorialBonus();
            case SceneType.SCENE_GAME_ARCADE:
                return new SceneGameArcade();
            case SceneType.SCENE_MENU_ARCADE:
                return new SceneMenuArcade();
            // Any type without a case throws an Error, so callers never get null back.
            default:
                throw new Error("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd");
        }
    }
}
