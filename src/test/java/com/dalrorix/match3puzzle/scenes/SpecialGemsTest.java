/*
 * Checks special gems by driving the game under Robolectric with the Player and Board helpers. The
 * first test plays three levels in turn. It checks that each tutorial's move scores, then that
 * replaying a level gives the plain game scene. The other two tests lay out rows with Arrange,
 * swap two cells and compare the swap's score with a product: gems taken, squared, times 100 for a
 * plain match or times 60 for gems a special gem takes. Every Swap follows its own Arrange, so the
 * checks in one test run one after another on the same board.
 */
package com.dalrorix.match3puzzle.scenes;

import static com.dalrorix.match3puzzle.scenes.Board.EMPTY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrorix.match3puzzle.Player;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.grid.Gem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialGemsTest
{
    @Test
    public void TheTutorialsShowTheSwapTheFourInARowAndTheColourBonusOnFirstPlayOnly() throws Exception
    {
        Player player = new Player().Start().CloseWindows().PlayLevel(0).CloseWindows();
        SceneGame scene = (SceneGame) player.Scene();
        // Tapping _GemA then _GemB makes the tutorial's swap, and the 30 frames let the match play
        // out before the score is read.
        player.Tap((DisplayObject) Player.Get(scene, "_GemA")).Tap((DisplayObject) Player.Get(scene, "_GemB")).Frames(30);
        assertTrue(scene._Score > 0);
        player.WinLevel().Tap(player.FrontWindow(), "_ButtonOk").Frames(30);

        scene = (SceneGame) player.CloseWindows().Scene();
        // Winning and closing the windows moves play to the next level, which must open as the
        // combo tutorial scene.
        assertTrue(scene instanceof SceneGameTutorialCombo);
        Gem moved = Player.Get(scene, "_GemA");
        // The tutorial's layout, with no gem of that type beside it to make the row five or bent.
        Board.Arrange(player, EMPTY, EMPTY, "....1....", "..1121...", EMPTY, EMPTY, EMPTY);
        // The 1 at (4,2) drops to (4,3), so row 3 holds 1 in columns 2 to 5: four in a row.
        Board.Swap(player, 4, 2, 4, 3);
        assertTrue("four in a row leave a line gem", moved.GetBonusType() == 1 || moved.GetBonusType() == 2);
        player.WinLevel().Tap(player.FrontWindow(), "_ButtonOk").Frames(30);

        scene = (SceneGame) player.CloseWindows().Scene();
        assertTrue(scene instanceof SceneGameTutorialBonus);
        int colourItems = PlayerData.Get().GetItemNum(3);
        player.Tap((DisplayObject) Player.Get(scene, "_ButtonBonus")).Tap(Board.At(player, 4, 3)).Frames(30);
        assertTrue(scene._Score > 0);
        assertEquals("the given colour bonus is used", colourItems - 1, PlayerData.Get().GetItemNum(3));

        // The bonus's cascade may win the level: once the board settles, its windows (and the next
        // level's) are closed, and Back leaves whichever level is in play.
        player.Settle().CloseWindows().Tap(player.Scene(), "_ButtonBack").PlayLevel(2);
        assertEquals("a tutorial is shown once", SceneType.SCENE_GAME, SceneManager.Get().GetCurrentSceneType());
    }

    @Test
    public void GroupsOfFourFiveAndBentGroupsMakeSpecialGemsThatFireWhenMatched() throws Exception
    {
        Player player = Board.PlayArcade();

        // The swap drops the 0 from column 2 into row 6, which fills columns 0 to 3 with four 0s.
        // Only three are scored, 3 * 3 * 100, because one stays as the line gem.
        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "00.0.....");
        assertEquals("three gems go, the fourth stays as a line gem", 3 * 3 * 100, Board.Swap(player, 2, 5, 2, 6));
        int line = Board.At(player, 2, 6).GetBonusType();
        assertTrue(line == 1 || line == 2);

        // The same move with a 0 in column 4 as well makes five in a row.
        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "00.00....");
        Board.Swap(player, 2, 5, 2, 6);
        assertEquals("five in a row: a colour gem", 4, Board.At(player, 2, 6).GetBonusType());

        // The 0 from (3,6) moves to (2,6), which completes both row 6 columns 0 to 2 and column 2
        // rows 4 to 6, a bent group of five cells.
        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "..0......", "00.0.....");
        Board.Swap(player, 3, 6, 2, 6);
        assertEquals("a bent group: a splash gem", 3, Board.At(player, 2, 6).GetBonusType());

        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "0a.......");
        // The board is 9 cells wide, and the row's two plain gems are among the 9 taken, so only 9
        // * 9 * 60 is scored.
        assertEquals("the line gem takes its whole row", 9 * 9 * 60, Board.Swap(player, 2, 5, 2, 6));

        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "0b.......");
        // Row 6 lines up 0, b, 0: the two plain gems score 2 * 2 * 100, and the line gem's column
        // of 7 rows scores 7 * 7 * 60.
        assertEquals("the line gem takes its whole column", 2 * 2 * 100 + 7 * 7 * 60, Board.Swap(player, 2, 5, 2, 6));

        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, "..0......", "..c......", "..0......");
        // 13 is the number of cells at most two steps from the splash gem along rows and columns:
        // 1 + 3 + 5 + 3 + 1.
        assertEquals("the splash takes the gems within two cells", 13 * 13 * 60, Board.Swap(player, 2, 4, 2, 5));
    }

    @Test
    public void TwoSwappedSpecialGemsFireTogether() throws Exception
    {
        Player player = Board.PlayArcade();

        Board.Arrange(player, EMPTY, EMPTY, EMPTY, "....ac...", EMPTY, EMPTY, EMPTY);
        // 27 is 3 rows of 9 cells, 21 is 3 columns of 7 cells and 63 is all 9 * 7 cells.
        assertEquals("line across and splash: three rows", 27 * 27 * 60, Board.Swap(player, 4, 3, 5, 3));

        Board.Arrange(player, EMPTY, EMPTY, EMPTY, "....bc...", EMPTY, EMPTY, EMPTY);
        assertEquals("line down and splash: three columns", 21 * 21 * 60, Board.Swap(player, 4, 3, 5, 3));

        Board.Arrange(player, EMPTY, EMPTY, EMPTY, "....fd...", EMPTY, EMPTY, EMPTY);
        assertEquals("two colour gems: the whole board", 63 * 63 * 60, Board.Swap(player, 4, 3, 5, 3));

        Board.Arrange(player, "1........", EMPTY, EMPTY, "....af...", EMPTY, EMPTY, "........1");
        assertEquals("line and colour: the two first", 2 * 2 * 60, Board.Swap(player, 4, 3, 5, 3));
        // The first pass scores only the two swapped gems. The 1 gems in the opposite corners fire
        // afterwards, so their score is read against this baseline.
        int fired = Board.ScoredSince(player, ((SceneGame) player.Scene())._Score, 200);
        assertTrue("then both gems of the colour fire as line gems", fired >= 13 * 13 * 60);
        assertEquals("the gems gone in the first pass are not taken again", 0, Board.GemsOffTheBoard(player));
    }
}
