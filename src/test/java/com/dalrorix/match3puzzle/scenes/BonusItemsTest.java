/*
 * Checks the four bonus items in the arcade game, each owned once. Pressing an item's button takes
 * it from the saved count, and pressing again returns it. Item 0 crashes one gem, 1 swaps two gems
 * with no match needed, 2 clears a whole row or column, and 3 clears every gem of the tapped
 * colour. Each effect is measured by the points it scores within 60 frames.
 */
package com.dalrorix.match3puzzle.scenes;

import static com.dalrorix.match3puzzle.scenes.Board.EMPTY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dalrorix.match3puzzle.Player;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BonusItemsTest
{
    /** Taps the button of the bonus item and then the gem at (x, y); answers what the board scored. */
    private static int Use(Player player, int item, int x, int y)
    {
        SceneGame scene = (SceneGame) player.Scene();
        int before = scene._Score;
        player.Tap(scene._ButtonsBonus.get(item)).Tap(Board.At(player, x, y));
        return Board.ScoredSince(player, before, 60);
    }

    @Test
    public void EachItemWorksOnTheBoardAndPressingAgainGivesItBack() throws Exception
    {
        // A player who owns one of each bonus item.
        Player.Saved().putInt("item0", 1).putInt("item1", 1).putInt("item2", 1).putInt("item3", 1).commit();
        Player player = Board.PlayArcade();
        SceneGame scene = (SceneGame) player.Scene();

        player.Tap(scene._ButtonsBonus.get(1));
        assertEquals("the button takes the item", 0, PlayerData.Get().GetItemNum(1));
        player.Tap(scene._ButtonsBonus.get(1));
        assertEquals("pressing again gives it back", 1, PlayerData.Get().GetItemNum(1));

        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY);
        // The single crashed gem scores 100 on a board that holds no match.
        assertEquals("crash: one gem, no match needed", 100, Use(player, 0, 4, 3));
        assertEquals(0, PlayerData.Get().GetItemNum(0));

        Board.Arrange(player, EMPTY, EMPTY, EMPTY, "...01....", EMPTY, EMPTY, EMPTY);
        player.Tap(scene._ButtonsBonus.get(1));
        // The swap item trades the 0 and the 1 although no match forms, and 30 frames later they
        // have not swapped back.
        Board.Swap(player, 3, 3, 4, 3);
        player.Frames(30);
        assertEquals("swap: no match, and no swap back", 1, Board.At(player, 3, 3).GetGemType());
        assertEquals(0, Board.At(player, 4, 3).GetGemType());

        Board.Arrange(player, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY);
        int lightning = Use(player, 2, 4, 3);
        // 9 × 9 × 60 = 4860 for a row of nine gems, or 7 × 7 × 60 = 2940 for a column of seven.
        assertTrue("lightning: a whole row or column", lightning == 9 * 9 * 60 || lightning == 7 * 7 * 60);

        // Type 0 gems at (0,0), (4,3) and (8,6); the colour item on (4,3) clears all three, for 3
        // × 3 × 60 = 540.
        Board.Arrange(player, "0........", EMPTY, EMPTY, "....0....", EMPTY, EMPTY, "........0");
        assertEquals("colour: every gem of the colour", 3 * 3 * 60, Use(player, 3, 4, 3));
        assertEquals(0, PlayerData.Get().GetItemNum(3));
    }
}
