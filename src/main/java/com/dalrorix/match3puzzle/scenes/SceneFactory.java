package com.dalrorix.match3puzzle.scenes;

// фабрика сцен
public class SceneFactory
{
    /**
     * Maps scene types 1 to 8 to fresh scene instances. Any other number throws an Error, so
     * callers must pass one of the listed types.
     */
    public static Scene GetScene(int sceneType)
    {
        switch (sceneType)
        {
            case 1:
                return new SceneMenu();
            case 2:
                return new SceneGame();
            case 3:
                return new SceneLevelSelect();
            case 4:
                return new SceneGameTutorialBasic();
            case 5:
                return new SceneGameTutorialCombo();
            case 6:
                return new SceneGameTutorialBonus();
            case 7:
                return new SceneGameArcade();
            case 8:
                return new SceneMenuArcade();
            default:
                throw new Error("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd");
        }
    }
}
