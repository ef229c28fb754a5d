package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;

import com.dalrorix.match3puzzle.host.GameHost;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest
{
    @Test
    public void StartsToTheMenu()
    {
        GameHost host = new GameHost().Start().Frames(60);
        assertEquals(SceneType.SCENE_MENU, SceneManager.Get().GetCurrentSceneType());
    }
}
