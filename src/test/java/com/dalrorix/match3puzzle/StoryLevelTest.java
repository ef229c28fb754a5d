/*
 * Plays story levels from level select through the player helper and checks where a win and a loss
 * lead. A win rates the level 1 to 3 stars, pays coins for them and saves the rating, and Ok goes
 * on to the next level. Each tutorial scene is shown only on a level's first play. A loss offers
 * Play again, and on the second loss a bonus offer comes before the game-ended window.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowGameEnded;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLevelComplete;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowTryUseBonuses;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryLevelTest
{
    @Test
    public void AWonLevelRatesPaysSavesAndContinueOpensTheNext() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        player.PlayLevel(0);
        assertEquals("the first play of level 1 is its tutorial", SceneType.SCENE_GAME_TUTORIAL_BASIC, SceneManager.Get().GetCurrentSceneType());
        player.WinLevel();
        assertTrue(player.FrontWindow() instanceof WindowLevelComplete);
        int rating = PlayerData.Get().GetLevelRating(0, 0);
        assertTrue(rating >= 1 && rating <= 3);
        // With rating 2: 45 + 15 × 2 + 1 = 76 coins.
        assertEquals("15 coins a star and 1 for level 1", 45 + 15 * rating + 1, PlayerData.Get().GetCoins());

        // Ok starts the next level, which is level 2's tutorial on its first play.
        player.Tap(player.FrontWindow(), "_ButtonOk").Frames(30);
        assertEquals(SceneType.SCENE_GAME_TUTORIAL_COMBO, SceneManager.Get().GetCurrentSceneType());

        // Start reloads the saved data, so the rating read next must come from storage.
        player.Start();
        assertEquals("the rating is saved", rating, PlayerData.Get().GetLevelRating(0, 0));
        player.PlayLevel(1);
        assertEquals("level 2 is open, its tutorial shown once", SceneType.SCENE_GAME, SceneManager.Get().GetCurrentSceneType());
        // Level 1's tutorial has been shown, so replaying it opens the plain game scene.
        player.CloseWindows().Tap(player.Scene(), "_ButtonBack").PlayLevel(0);
        assertEquals(SceneType.SCENE_GAME, SceneManager.Get().GetCurrentSceneType());
    }

    @Test
    public void ALostLevelOffersPlayAgainAndEverySecondLossTheBonuses() throws Exception
    {
        // A player who has completed levels 1 to 4; level 5 has barriers and 90 seconds.
        Player.Saved().putInt("level0_0", 3).putInt("level0_1", 3).putInt("level0_2", 3)
                .putInt("level0_3", 3).commit();
        // Id 4 is level 5, since ids are 0-based.
        Player player = new Player().Start().CloseWindows().PlayLevel(4).CloseWindows();
        // Waits up to 91 seconds at 60 frames a second, one past the level's 90, with no move
        // made, so the level is lost on time.
        player.FramesUntil(WindowGameEnded.class, 91 * 60);
        assertTrue(player.FrontWindow() instanceof WindowGameEnded);

        player.Tap(player.FrontWindow(), "_ButtonPlay").Frames(30);
        assertEquals(SceneType.SCENE_GAME, SceneManager.Get().GetCurrentSceneType());
        player.CloseWindows().FramesUntil(WindowGameEnded.class, 91 * 60);
        // On the second loss WindowTryUseBonuses comes first, and its Ok gives way to the
        // game-ended window.
        assertTrue(player.FrontWindow() instanceof WindowTryUseBonuses);
        player.Tap(player.FrontWindow(), "_ButtonOk");
        assertTrue(player.FrontWindow() instanceof WindowGameEnded);
        player.Tap(player.FrontWindow(), "_ButtonOk").Frames(30);
        // Ok on the game-ended window goes back to level select.
        assertEquals(SceneType.SCENE_LEVEL_SELECT, SceneManager.Get().GetCurrentSceneType());
    }
}
