/*
 * Checks the core matching rules on the arcade board. A swap that makes no match is undone and
 * scores nothing. A match scores by its size, and a cascade after the fall scores at a higher
 * combo, after which the board is full and holds no match. A board with no possible move is dealt
 * again with fresh gems, and the old gems all leave the screen.
 */
package com.dalrorix.match3puzzle.scenes;

import static com.dalrorix.match3puzzle.scenes.Board.EMPTY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.dalrorix.match3puzzle.Player;
import com.dalrorix.match3puzzle.objects.grid.Gem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchingRulesTest
{
    @Test
    public void ASwapWithoutAMatchGoesBackAndScoresNothing() throws Exception
    {
        Player player = Board.PlayArcade();
        SceneGame scene = Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY);
        Gem left = Board.At(player, 3, 3);
        // Filler rows hold no match, and swapping (3,3) with (4,3) makes none either.
        assertEquals(0, Board.Swap(player, 3, 3, 4, 3));
        player.Settle();
        // The same gem object is back at (3,3).
        assertTrue(left == Board.At(player, 3, 3));
        assertEquals(0, scene._Score);
    }

    @Test
    public void MatchesScoreCascadesRaiseTheComboAndTheBoardRefills() throws Exception
    {
        Player player = Board.PlayArcade();
        SceneGame scene = Board.Arrange(player, EMPTY, EMPTY, EMPTY, "....1....", "...0.....", "....0....", "...101...");
        // Swapping (3,4) right puts a 0 at (4,4) above the 0s at (4,5) and (4,6); three gems at
        // combo 1 score 3 × 3 × 100 = 900.
        assertEquals("three gems at combo 1", 3 * 3 * 100, Board.Swap(player, 3, 4, 4, 4));
        // Column 4 falls three cells, so the 1 from (4,3) lands at (4,6) between the 1s at (3,6)
        // and (5,6); this second match is at combo 2, worth at least 900 × 2 = 1800.
        int cascade = Board.ScoredSince(player, scene._Score, 200);
        assertTrue("the fall makes a match, at combo 2: " + cascade, cascade >= 3 * 3 * 100 * 2 && cascade % 200 == 0);

        player.Settle();
        // After the refill, every cell holds a gem.
        for (int x = 0; x < 9; x++) for (int y = 0; y < 7; y++) assertNotNull(Board.At(player, x, y));
        assertTrue("no match is left standing", scene.GetHorizontalMatches().isEmpty() && scene.GetVerticalMatches().isEmpty());
    }

    @Test
    public void ABoardWithNoMoveIsDealtAgain() throws Exception
    {
        Player player = Board.PlayArcade();
        // Digits at (6,0), (7,0) and (8,1) replace the spare move Arrange normally lays there,
        // which leaves the board without a move.
        SceneGame scene = Board.Arrange(player, "......34.", "........3", EMPTY, EMPTY, EMPTY, EMPTY, EMPTY);
        Gem old = Board.At(player, 0, 0);
        // Setting the scene's flag makes Settle run its check for an available move.
        Player.Set(scene, "_NeedToCheckAvailableTurns", true);
        player.Settle();
        // A different gem object at (0,0) shows the board was dealt again.
        assertNotSame(old, Board.At(player, 0, 0));
        assertNotNull("the new board has a move", scene.GetPairOfGemsForMatch());
        // GemsOffTheBoard waits for the leaving gems, then counts drawn gems that are not in their
        // cells; none may remain.
        assertEquals("the old board's gems leave the screen for good", 0, Board.GemsOffTheBoard(player));
    }
}
