/*
 * Checks how collected stars turn into souvenir parts and whole souvenirs in TreasureData, and the
 * windows that show them. The first test wins level 3 by making moves until the part-found window
 * opens, then browses the treasury both from that window and from a scene button. The second sets
 * star totals directly and reads the counts back: nine stars make a part, five parts a souvenir,
 * and there are twelve souvenirs at most.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.dalrorix.match3puzzle.objects.gui.windows.WindowTreasureFound;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowTreasury;
import com.dalrorix.match3puzzle.objects.treasures.TreasureData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreasureTest
{
    @Test
    public void ANewSouvenirPartOpensItsWindowAndSouvenirsBrowses() throws Exception
    {
        // A player with 6 stars from levels 1 and 2, past the tutorials: the level 3 win brings 9, a part.
        Player.Saved().putInt("level0_0", 3).putInt("level0_1", 3).putInt("collectedstars", 6)
                .putBoolean("tutor0", true).putBoolean("tutor1", true).putBoolean("tutor2", true).commit();
        Player player = new Player().Start().CloseWindows();
        assertEquals(0, TreasureData.Get().GetCollectedPartsOf(0));
        player.PlayLevel(2).CloseWindows();
        // Every open window is checked after each move, not only the front one.
        java.util.List<?> windows = Player.Get(com.dalrorix.match3puzzle.objects.gui.WindowGui.Get(), "_WindowList");
        // Moves stop when the part window appears or after 30 moves, whichever comes first.
        for (int move = 0; move < 30 && windows.stream().noneMatch(w -> w instanceof WindowTreasureFound); move++) player.MakeMove();
        assertTrue(player.FrontWindow() instanceof WindowTreasureFound);
        // The win raised the stars from 6 to 9, enough for the first part of souvenir 0.
        assertEquals(1, TreasureData.Get().GetCollectedPartsOf(0));

        player.Tap(player.FrontWindow(), "_ButtonTreasury");
        assertTrue(player.FrontWindow() instanceof WindowTreasury);
        // Right steps the treasury from souvenir 0 to souvenir 1.
        player.Tap(player.FrontWindow(), "_ButtonRight");
        assertEquals(1, (int) Player.Get(player.FrontWindow(), "_CurrentTreasureId"));
        // Two Backs leave the game scene, and the Treasury button in the scene reached opens the
        // same window.
        player.CloseWindows().Tap(player.Scene(), "_ButtonBack").Tap(player.Scene(), "_ButtonBack");
        player.Tap(player.Scene(), "_ButtonTreasury");
        assertTrue(player.FrontWindow() instanceof WindowTreasury);
        // Once the part window has been shown, the flag asking for it stays cleared.
        assertFalse("the part's window shows once", TreasureData.Get().NeedToShowWindowTreasure());
    }

    @Test
    public void StarsFillFivePartsASouvenirThenTheNext() throws Exception
    {
        new Player().Start();
        TreasureData treasures = TreasureData.Get();
        // 44 stars make four whole parts of nine, with 8 stars left over, and no souvenir.
        treasures.InitCollectedStars(44);
        assertEquals(0, treasures.GetCollectedTreasures());
        assertEquals(4, treasures.GetCollectedPartsOf(0));
        // 63 stars make 7 parts: the five of souvenir 0, now complete, and 2 of souvenir 1.
        treasures.InitCollectedStars(45 + 18);
        assertEquals(1, treasures.GetCollectedTreasures());
        assertEquals(5, treasures.GetCollectedPartsOf(0));
        assertEquals(2, treasures.GetCollectedPartsOf(1));
        assertEquals(0, treasures.GetCollectedPartsOf(2));
        // 570 stars would make 63 parts, but the count stops at twelve souvenirs, and id 12 gets
        // no parts.
        treasures.InitCollectedStars(12 * 45 + 30);
        assertEquals("twelve at most", 12, treasures.GetCollectedTreasures());
        assertEquals(0, treasures.GetCollectedPartsOf(12));
    }
}
