/*
 * Checks each kind of grid barrier on the first story level that carries it, started through
 * Board.PlayLevelAfterEarlierOnes. Board.Arrange lays out a match, Board.Swap makes it, and Settle
 * lets the cascades finish. The barrier in a cell is then read from the scene's _Barriers array,
 * indexed [x][y] like the gems, with null meaning the barrier is gone. The tests cover ice under a
 * match, chains that pin a gem, blocks next to a match, a relic that falls as the gems below it
 * are crashed, and caves that never hold a gem.
 */
package com.dalrorix.match3puzzle.scenes;

import static com.dalrorix.match3puzzle.scenes.Board.EMPTY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrorix.match3puzzle.Player;
import com.dalrorix.match3puzzle.objects.grid.barriers.Barrier;
import com.dalrorix.match3puzzle.objects.grid.barriers.BarrierBlock;
import com.dalrorix.match3puzzle.objects.grid.barriers.BarrierRelictFall;
import com.dalrorix.match3puzzle.objects.grid.barriers.Ice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarrierRulesTest
{
    private static Barrier At(Player player, int x, int y)
    {
        return ((Barrier[][]) Player.Get(player.Scene(), "_Barriers"))[x][y];
    }

    @Test
    public void WeakIceGoesWithOneMatchOverItHardIceWithTwo() throws Exception
    {
        // Level 9: weak ice at (1, 1), hard ice at (2, 1) to (6, 1).
        Player player = Board.PlayLevelAfterEarlierOnes(8);
        // Rows run top to bottom; swapping (3,0) down makes 0 0 0 across (1,1) to (3,1), over weak
        // ice at (1,1) and hard ice at (2,1) and (3,1).
        Board.Arrange(player, "...0.....", ".00......", EMPTY, EMPTY, EMPTY, EMPTY, EMPTY);
        Board.Swap(player, 3, 0, 3, 1);
        player.Settle();
        assertNull(At(player, 1, 1));
        assertEquals("hard ice turns weak", Ice.TYPE_WEAK, (int) Player.Get(At(player, 2, 1), "_IceType"));
        // This match covers (2,1) to (4,1): the two cells weakened by the first match lose their
        // ice, (4,1) takes its first hit, and (5,1), outside every match, keeps its hard ice.
        Board.Arrange(player, "....0....", "..00.....", EMPTY, EMPTY, EMPTY, EMPTY, EMPTY);
        Board.Swap(player, 4, 0, 4, 1);
        player.Settle();
        assertNull(At(player, 2, 1));
        assertNull(At(player, 3, 1));
        assertEquals("the ice under no match stays", Ice.TYPE_HARD, (int) Player.Get(At(player, 5, 1), "_IceType"));
    }

    @Test
    public void AChainHoldsItsGemUntilAMatchThroughItLeavingItsIce() throws Exception
    {
        // Level 19: chains over hard ice at (4, 2) and (4, 4), over ice at (3, 2) and (5, 2).
        Player player = Board.PlayLevelAfterEarlierOnes(18);
        Board.Arrange(player, EMPTY, EMPTY, "....1....", "...00....", EMPTY, EMPTY, EMPTY);
        assertEquals("a chained gem does not move", 0, Board.Swap(player, 4, 2, 4, 3));
        player.Tap(Board.At(player, 4, 3));
        Board.Arrange(player, EMPTY, EMPTY, ".0.0.....", "..0......", EMPTY, EMPTY, EMPTY);
        // Swapping (2,3) up makes 0 0 0 across (1,2) to (3,2), a match through the chain at (3,2).
        Board.Swap(player, 2, 3, 2, 2);
        player.Settle();
        // AllowMove shows the chain at (3,2) is gone, and IsToDelete that its ice stays; (5,2),
        // outside the match, stays chained.
        assertTrue("the chain goes, the ice stays", At(player, 3, 2).AllowMove());
        assertFalse(At(player, 3, 2).IsToDelete());
        assertFalse(At(player, 5, 2).AllowMove());
    }

    @Test
    public void BlocksLoseAStrengthToEachMatchBesideThemAndHoldNoGems() throws Exception
    {
        // Level 29: blocks on the bottom row: medium at (2, 6) and (4, 6), hard at (3, 6) and (5, 6).
        Player player = Board.PlayLevelAfterEarlierOnes(28);
        // Block cells hold no gem, so Board.At answers null there.
        assertNull(Board.At(player, 2, 6));
        // Swapping (2,4) down makes 0 0 0 across (0,5) to (2,5), directly above the block at
        // (2,6), while the hard block at (3,6) is only diagonal to the match.
        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "00.......", EMPTY);
        Board.Swap(player, 2, 4, 2, 5);
        player.Settle();
        assertEquals("medium to weak", BarrierBlock.TYPE_WEAK, (int) Player.Get(At(player, 2, 6), "_Type"));
        assertEquals("hard untouched", BarrierBlock.TYPE_HARD, (int) Player.Get(At(player, 3, 6), "_Type"));
        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "00.......", EMPTY);
        Board.Swap(player, 2, 4, 2, 5);
        player.Settle();
        // The same match again removes the now weak block.
        assertNull("a weak block goes", At(player, 2, 6));
        assertTrue("its cell fills", Board.At(player, 2, 6) != null);
    }

    @Test
    public void ARelicFallsThroughTheCellsBelowAndGoesAtTheBottom() throws Exception
    {
        // Level 34: relics at (1, 1) and (7, 1); five crash items to clear the cells below one.
        Player player = Board.PlayLevelAfterEarlierOnes(33, 5);
        SceneGame scene = (SceneGame) player.Scene();
        Barrier relic = At(player, 1, 1);
        assertTrue(relic instanceof BarrierRelictFall);
        // The relic starts at row 1, and each pass must move it down at least one row, so there
        // are at most five passes, one for each crash item owned.
        for (int row = 1; relic.GetAlpha() > 0 && row < 6; )
        {
            // Each pass crashes the gem at (1,6) with bonus item 0.
            player.Settle().Tap(scene._ButtonsBonus.get(0)).Tap(Board.At(player, 1, 6)).Settle();
            assertTrue("each gem taken from below lets it fall", relic.GetGridY() > row);
            row = relic.GetGridY();
        }
        // An alpha of 0 is how the relic's removal shows.
        assertEquals("at the bottom it goes", 0, (int) relic.GetAlpha());
        assertFalse(At(player, 1, 6) instanceof BarrierRelictFall);
    }

    @Test
    public void CavesHoldNoGemsAndTakeNoneFromAbove() throws Exception
    {
        // Level 44: caves in the corners, each with its two neighbours.
        Player player = Board.PlayLevelAfterEarlierOnes(43);
        assertTrue(At(player, 0, 0).IsCave());
        // Arrange skips cells without a gem, so the caves stay empty after it.
        Board.Arrange(player, ".........", EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY);
        // The cave at (0,0) with its neighbours (1,0) and (0,1), and the one at (8,6) with (7,6)
        // and (8,5).
        for (int[] cave : new int[][] { { 0, 0 }, { 1, 0 }, { 0, 1 }, { 8, 6 }, { 7, 6 }, { 8, 5 } })
        {
            assertNull(Board.At(player, cave[0], cave[1]));
        }
    }
}
