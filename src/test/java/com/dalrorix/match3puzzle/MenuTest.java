/*
 * Checks the main menu's outside links, sharing, sign-in, Back and language on a Robolectric host.
 * Link tests clear the opened intents, tap a button and read back the action and data through
 * Player.Opened, which fails unless exactly one intent was opened. Other tests check that a share
 * from a won level pays 30 coins, and that a win updates the 12 achievements once signed in. A
 * Russian default locale must select language 1.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.Label;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLevelComplete;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLoginPlayServices;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
    @Test
    public void RateAndTheLinksOpenTheirPagesAndARateIsRemembered() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        // Drains the intents from start-up, so that each Opened call sees only its own button's.
        player.Host.TakeOpened();
        player.Tap(player.Scene(), "_ButtonMoreGames");
        assertEquals("android.intent.action.VIEW market://search?q=pub:ExamplePublisher", player.Opened());
        player.Tap(player.Scene(), "_ButtonTwitter");
        assertEquals("android.intent.action.VIEW https://twitter.com/example_games", player.Opened());
        player.Tap(player.Scene(), "_ButtonFb");
        assertEquals("android.intent.action.VIEW https://www.facebook.com/example_games", player.Opened());

        player.Tap(player.Scene(), "_ButtonVote");
        assertEquals("android.intent.action.VIEW market://details?id=com.dalrorix.match3puzzle", player.Opened());
        // The restart resets static state, so IsVoted being true shows the rating was saved to
        // storage.
        player.Start();
        assertTrue(PlayerData.Get().IsVoted());
    }

    @Test
    public void ShareFromTheMenuThanksAndFromAWonLevelPaysOnReturn() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        player.Host.TakeOpened();
        player.Tap(player.Scene(), "_ButtonShare");
        assertEquals("android.intent.action.CHOOSER null", player.Opened());
        // Returning from the menu's share brings up a text window, and only the share from the
        // level-complete window is checked for coins.
        player.Host.Back();
        player.Frames(20);
        assertTrue(player.FrontWindow() instanceof WindowText);
        player.CloseWindows().PlayLevel(0).WinLevel();
        int coins = PlayerData.Get().GetCoins();
        player.Tap(player.FrontWindow(), "_ButtonShare");
        // Called only for its check that exactly one intent was opened; the value is discarded.
        player.Opened();
        player.Host.Back();
        // Coins are read after the win and before the share, so the 30 are the share reward alone.
        assertEquals(coins + 30, PlayerData.Get().GetCoins());
    }

    @Test
    public void SignInOpensTheAchievementsAndAWinSetsThem() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        player.Tap(player.Scene(), "_ButtonAchievments");
        assertTrue(player.FrontWindow() instanceof WindowLoginPlayServices);
        player.Tap(player.FrontWindow(), "_ButtonLogin").Frames(10);
        player.Host.TakeOpened();
        player.Tap(player.Scene(), "_ButtonAchievments");
        assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS + " null", player.Opened());
        player.Host.Back();

        player.PlayLevel(0).WinLevel();
        assertTrue(player.FrontWindow() instanceof WindowLevelComplete);
        // Loads the achievements through the signed-in client and waits at most one second.
        AchievementBuffer achievements = Games.Achievements.load(GoogleApi.Get().GetGameHelper().getApiClient(), false)
                .await(1, TimeUnit.SECONDS).getAchievements();
        assertEquals(12, achievements.getCount());
        for (int i = 0; i < 12; i++)
        {
            // Each of the 12 achievements has exactly one step after a single won level, yet stays
            // hidden.
            assertEquals("one level completed", 1, achievements.get(i).getCurrentSteps());
            assertEquals(Achievement.STATE_HIDDEN, achievements.get(i).getState());
        }
    }

    @Test
    public void BackLeavesTheGame() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        player.Host.Back();
        assertTrue(player.Host.Activity().isFinishing());
    }

    @Test
    public void ARussianPhoneShowsTheRussianTexts() throws Exception
    {
        // The locale is set before Start so Vocab picks language 1, and the finally block restores
        // US for later tests in the same JVM.
        Locale.setDefault(new Locale("ru", "RU"));
        try
        {
            Player player = new Player().Start().CloseWindows();
            assertEquals(1, Vocab.Lang);
            Label share = Player.Get(Player.Get(player.Scene(), "_ButtonShare"), "_Label");
            assertEquals(Vocab.TextShare[1], share.GetText());
            // The two entries must differ, so the label's match shows Russian text rather than a
            // string shared by both languages.
            assertFalse(Vocab.TextShare[1].equals(Vocab.TextShare[0]));
        }
        finally
        {
            Locale.setDefault(Locale.US);
        }
    }
}
