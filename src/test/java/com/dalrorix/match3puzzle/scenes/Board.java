package com.dalrorix.match3puzzle.scenes;

import com.dalrorix.match3puzzle.Player;
import com.dalrorix.match3puzzle.objects.grid.Gem;

import java.util.List;

/** Lays out gems on the board of the scene in play, and swaps two as a player does. */
public class Board
{
    /**
     * Seven rows of nine cells: a digit is a gem of that type, a letter (a to f) a gem with a
     * special type (a line across, b line down, c splash, d colour) on type 0 ('f': type 1 as a
     * colour gem), '.' a filler gem (cells without a gem are passed over) of types 3 to 5 that makes no match. Filler cells (6,0),
     * (7,0) and (8,1) hold a spare move of type 2, so the board is not dealt again for want of one.
     */
    public static SceneGame Arrange(Player player, String... rows) throws ReflectiveOperationException
    {
        SceneGame scene = (SceneGame) player.Settle().Scene();
        for (int y = 0; y < 7; y++)
        {
            for (int x = 0; x < 9; x++)
            {
                char cell = rows[y].charAt(x);
                Gem gem = scene._Gems[x][y];
                if (gem == null) continue;
                gem.SetBonusType(0);
                boolean spare = (y == 0 && (x == 6 || x == 7)) || (y == 1 && x == 8);
                if (cell == '.') gem.SetType(spare ? 2 : 3 + (x + y) % 3);
                else if (Character.isDigit(cell)) gem.SetType(cell - '0');
                else
                {
                    gem.SetType(cell == 'f' ? 1 : 0);
                    gem.SetBonusType(cell == 'f' ? 4 : cell - 'a' + 1);
                }
            }
        }
        return scene;
    }

    public static Gem At(Player player, int x, int y)
    {
        return ((SceneGame) player.Scene())._Gems[x][y];
    }

    /** Taps one gem, then its neighbour, and waits for the first pass of matches to score. */
    public static int Swap(Player player, int x1, int y1, int x2, int y2)
    {
        SceneGame scene = (SceneGame) player.Scene();
        int before = scene._Score;
        player.Tap(At(player, x1, y1)).Tap(At(player, x2, y2));
        return ScoredSince(player, before, 60);
    }

    /** Frames, at most the given number, until the score moves from the one given; answers by how much. */
    public static int ScoredSince(Player player, int before, int most)
    {
        SceneGame scene = (SceneGame) player.Scene();
        for (int i = 0; i < most && scene._Score == before; i++) player.Frames(1);
        return scene._Score - before;
    }

    /** Once the gems leaving the board have gone: how many gems its sprite still draws outside their cells. */
    public static int GemsOffTheBoard(Player player)
    {
        SceneGame scene = (SceneGame) player.Scene();
        List<?> leaving = Player.Get(scene, "_DisappearingGems");
        for (int i = 0; i < 600 && !leaving.isEmpty(); i += 10) player.Frames(10);
        int off = 0;
        for (Object drawn : (List<?>) Player.Get(Player.Get(scene, "_SpriteGems"), "_Childs"))
        {
            Gem gem = (Gem) drawn;
            if (scene._Gems[gem.GetGridX()][gem.GetGridY()] != gem) off++;
        }
        return off;
    }

    /** The arcade game, whose only goal is its 360 seconds: a board to lay out and play on. */
    public static Player PlayArcade() throws ReflectiveOperationException
    {
        Player player = new Player().Start().CloseWindows();
        player.Tap(player.Scene(), "_ButtonArcade").Frames(30);
        player.Tap(player.FrontWindow(), "_ButtonLater");
        return player.Tap(player.Scene(), "_ButtonPlay").Frames(30).CloseWindows();
    }

    /** A player past the tutorials who has completed every level before this one starts it (0-based id). */
    public static Player PlayLevelAfterEarlierOnes(int id, int... items) throws ReflectiveOperationException
    {
        android.content.SharedPreferences.Editor saved = Player.Saved();
        for (int i = 0; i < id; i++) saved.putInt("level0_" + i, 3);
        for (int i = 0; i < 3; i++) saved.putBoolean("tutor" + i, true);
        for (int i = 0; i < items.length; i++) saved.putInt("item" + i, items[i]);
        saved.commit();
        return new Player().Start().CloseWindows().PlayLevel(id).CloseWindows();
    }

    public static final String EMPTY = ".........";
}
