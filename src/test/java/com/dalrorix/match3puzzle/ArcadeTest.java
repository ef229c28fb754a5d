/*
 * Drives arcade mode on a Robolectric host. It signs in through the Play Services login window,
 * plays one move and waits for the run to end. It then checks that the final score reached the
 * Games leaderboard and that Records opens it. The second test covers the signed-out path, where
 * Records offers the login and Back from a running game ends the run.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowArcadeEnded;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLoginPlayServices;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArcadeTest
{
    @Test
    public void ARunEndsWithItsScoreRecordedAndRecordsShowsTheLeaderboard() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        player.Tap(player.Scene(), "_ButtonArcade").Frames(30);
        assertEquals(SceneType.SCENE_MENU_ARCADE, SceneManager.Get().GetCurrentSceneType());
        assertTrue(player.FrontWindow() instanceof WindowLoginPlayServices);
        player.Tap(player.FrontWindow(), "_ButtonLogin");
        assertTrue(GoogleApi.Get().IsConnected());

        player.Tap(player.Scene(), "_ButtonPlay").Frames(30);
        assertEquals(SceneType.SCENE_GAME_ARCADE, SceneManager.Get().GetCurrentSceneType());
        player.CloseWindows().MakeMove();
        // FramesUntil stops early once the end window is in front and does not fail on timeout, so
        // a run that never ends shows up as a failure when _Score is read from the front window.
        player.FramesUntil(WindowArcadeEnded.class, 360 * 60 + 600);
        int score = Player.Get(player.FrontWindow(), "_Score");
        assertTrue(score > 0);
        player.Tap(player.FrontWindow(), "_ButtonOk").Frames(60);

        assertEquals(SceneType.SCENE_MENU_ARCADE, SceneManager.Get().GetCurrentSceneType());
        // The Leaderboards instance is read by reflection, and the run's score is expected as the
        // first best score it holds.
        Map<String, Long> best = Player.Get(Games.Leaderboards, "_BestScores");
        assertEquals(Long.valueOf(score), best.values().iterator().next());
        // Drains the intents opened so far, so that only those from the Records tap are inspected.
        player.Host.TakeOpened();
        player.Tap(player.Scene(), "_ButtonRecords");
        List<Intent> opened = player.Host.TakeOpened();
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, opened.get(0).getAction());
    }

    @Test
    public void RecordsSignedOutOffersTheLoginAndBackEndsARun() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        player.Tap(player.Scene(), "_ButtonArcade").Frames(30);
        player.Tap(player.FrontWindow(), "_ButtonLater");
        player.Tap(player.Scene(), "_ButtonRecords");
        assertTrue(player.FrontWindow() instanceof WindowLoginPlayServices);
        player.Tap(player.FrontWindow(), "_ButtonLater");

        // Play starts a run without sign-in, and Back then brings up the end-of-run window rather
        // than leaving the scene at once.
        player.Tap(player.Scene(), "_ButtonPlay").Frames(30).CloseWindows();
        player.Tap(player.Scene(), "_ButtonBack");
        assertTrue(player.FrontWindow() instanceof WindowArcadeEnded);
    }
}
