/*
 * Checks how story levels are won, lost and rated by their goals, which are read from the scene's
 * _Conditions list and told apart by Type. Clearing every ice cell wins and running out of turns
 * loses. A score goal alone rates the win by points per turn, a time goal rates it by the time
 * left, and a match adds time back.
 */
package com.dalrorix.match3puzzle.scenes;

import static com.dalrorix.match3puzzle.scenes.Board.EMPTY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrorix.match3puzzle.Player;
import com.dalrorix.match3puzzle.logic.levels.Condition;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowGameEnded;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLevelComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoalRulesTest
{
    /**
     * Answers the first condition of the given type in the running scene, or null if there is
     * none; type 1 is read below as the time left.
     */
    private static Condition Goal(Player player, int type)
    {
        for (Condition condition : (List<Condition>) Player.Get(player.Scene(), "_Conditions"))
        {
            if (condition.Type == type) return condition;
        }
        return null;
    }

    @Test
    public void BarriersAreWonByClearingThemAndTurnsLostByUsingThemUp() throws Exception
    {
        // Level 4: weak ice on rows 2 to 4, columns 2 to 6, and 20 turns.
        Player player = Board.PlayLevelAfterEarlierOnes(3);
        for (int row = 2; row <= 4; row++)
        {
            String[] rows = { EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY };
            // The row gets 0 0 . 0 0 with a 0 under its gap; swapping that 0 up makes five in a
            // row over (2,r) to (6,r), the ice of that row.
            rows[row] = "..00.00..";
            rows[row + 1] = "....0....";
            Board.Arrange(player, rows);
            Board.Swap(player, 4, row + 1, 4, row);
        }
        // Three matches have cleared rows 2 to 4, in three of the twenty turns.
        player.Settle().Frames(30);
        assertTrue(player.FrontWindow() instanceof WindowLevelComplete);
        assertEquals("a turn limit rates 3 stars", 3, PlayerData.Get().GetLevelRating(0, 3));

        // Back to level select and into level 4 again, with its ice restored.
        player.Tap(player.FrontWindow(), "_ButtonOk").CloseWindows().Tap(player.Scene(), "_ButtonBack").PlayLevel(3).CloseWindows();
        for (int turn = 0; turn < 20; turn++)
        {
            // Each turn's match is on the bottom row, away from the ice on rows 2 to 4, so all
            // twenty turns run out with the ice still there.
            Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "00.......");
            Board.Swap(player, 2, 5, 2, 6);
        }
        // Waits at most 100 frames for the lost window.
        player.Settle().FramesUntil(WindowGameEnded.class, 100);
        assertTrue(player.FrontWindow() instanceof WindowGameEnded);
    }

    @Test
    public void AScoreGoalAloneRatesTheWinByTheScorePerTurn() throws Exception
    {
        // Level 6 with its score goal alone: 1650 points, reached in one turn or more, is under
        // the 2000 a turn of 3 stars.
        Player player = Board.PlayLevelAfterEarlierOnes(5);
        ((List<Condition>) Player.Get(player.Scene(), "_Conditions")).remove(Goal(player, 4));
        // With goal type 4 removed, only the score goal is left; the loop stops as soon as a
        // rating is saved, which means the level was won.
        for (int turn = 0; turn < 5 && PlayerData.Get().GetLevelRating(0, 5) == 0; turn++)
        {
            Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "00.......");
            Board.Swap(player, 2, 5, 2, 6);
            player.Settle().Frames(30);
        }
        int rating = PlayerData.Get().GetLevelRating(0, 5);
        assertTrue("won, and rated by the score per turn: " + rating, rating == 1 || rating == 2);
    }

    @Test
    public void MatchesGiveTimeBackAndTimeLeftRatesTheWin() throws Exception
    {
        // Level 7: 1680 points in 90 seconds; won with less than half of the time left: 2 stars.
        Player player = Board.PlayLevelAfterEarlierOnes(6);
        // 50 seconds pass at 60 frames a second, leaving 40 of the 90, under half, before the win.
        player.Frames(50 * 60);
        player.WinLevel();
        assertTrue(player.FrontWindow() instanceof WindowLevelComplete);
        assertEquals(2, PlayerData.Get().GetLevelRating(0, 6));

        // Level 8: 1710 points in 90 seconds, matches giving time back.
        player = Board.PlayLevelAfterEarlierOnes(7);
        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "00.......");
        // The time left before the match, to compare with afterwards.
        float before = Goal(player, 1).Value;
        Board.Swap(player, 2, 5, 2, 6);
        assertTrue("a match of three gives a second back", Goal(player, 1).Value > before + 30);
    }
}
