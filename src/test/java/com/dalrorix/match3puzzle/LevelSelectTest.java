/*
 * Checks level selection. The story screen shows 15 level buttons per page, starting with level
 * 0's. Left on the first page keeps page 0, and Right moves to the page that starts at button 15.
 * Tapping the second level while it is locked shows a text window and stays on the screen, while
 * the first level opens the basic tutorial scene.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest
{
    @Test
    public void PagesOfFifteenALockedLevelsMessageAndAnOpenLevelStarts() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        player.Tap(player.Scene(), "_ButtonStory");
        assertEquals(SceneType.SCENE_LEVEL_SELECT, SceneManager.Get().GetCurrentSceneType());
        List<DisplayObject> shown = Player.Get(player.Scene(), "_CurrentLevels");
        List<DisplayObject> levels = Player.Get(player.Scene(), "_ButtonLevels");
        assertEquals(15, shown.size());
        assertEquals(levels.get(0), shown.get(0));

        player.Tap(player.Scene(), "_ButtonLeft");
        // The page index stays at 0, so Left does not go below the first page.
        assertEquals(0, (int) Player.Get(player.Scene(), "_CurrentPage"));
        player.Tap(player.Scene(), "_ButtonRight");
        assertEquals(levels.get(15), ((List<?>) Player.Get(player.Scene(), "_CurrentLevels")).get(0));
        player.Tap(player.Scene(), "_ButtonLeft");

        // Level buttons come from a list rather than named fields, so they are tapped directly at
        // their centres.
        player.Tap(levels.get(1)).Frames(30);
        assertTrue("level 2 waits for level 1", player.FrontWindow() instanceof WindowText);
        assertEquals(SceneType.SCENE_LEVEL_SELECT, SceneManager.Get().GetCurrentSceneType());
        player.CloseWindows().Tap(levels.get(0)).Frames(30);
        assertEquals(SceneType.SCENE_GAME_TUTORIAL_BASIC, SceneManager.Get().GetCurrentSceneType());
    }
}
