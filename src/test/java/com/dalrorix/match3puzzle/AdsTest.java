/*
 * Counts interstitials by the analytics hits whose event action contains " Show ". It then plays
 * arcade runs to their end and expects one more show after the first run. It expects none after a
 * second run within the cooldown, and none after a restart with the saved "ads" flag set.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;


import com.dalrorix.match3puzzle.objects.gui.windows.WindowArcadeEnded;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
    /** The interstitials shown so far, as the game reports them to analytics. */
    private static long Shown()
    {
        // Counts every hit the tracker has recorded, so the test compares against a baseline taken
        // after start-up rather than against zero.
        return GoogleAnalytics.getInstance(null).newTracker("UA-XXXXXXXX-X").getHits().stream()
                .filter(hit -> String.valueOf(hit.get("&ea")).contains(" Show ")).count();
    }

    private static void PlayArcadeAndEnd(Player player)
    {
        player.Tap(player.Scene(), "_ButtonPlay").Frames(30).CloseWindows();
        player.Tap(player.Scene(), "_ButtonBack");
        // Waits up to 100 frames, in steps of ten, for the end-of-run window, then confirms it and
        // lets the arcade menu return.
        player.FramesUntil(WindowArcadeEnded.class, 100).Tap(player.FrontWindow(), "_ButtonOk").Frames(30);
    }

    @Test
    public void AnInterstitialOnEnteringAGameNoneWithinTheCooldownNoneWithAdsDisabled() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        player.Tap(player.Scene(), "_ButtonArcade").Frames(30).Tap(player.FrontWindow(), "_ButtonLater");
        long before = Shown();
        PlayArcadeAndEnd(player);
        assertEquals(before + 1, Shown());
        PlayArcadeAndEnd(player);
        assertEquals("not again within the cooldown", before + 1, Shown());

        Player.Saved().putBoolean("ads", true).commit();
        player.Start().Tap(player.Scene(), "_ButtonArcade").Frames(30).Tap(player.FrontWindow(), "_ButtonLater");
        PlayArcadeAndEnd(player);
        assertEquals("none once ads are disabled", before + 1, Shown());
    }
}
