/*
 * Checks progress sync with a game server. Each test starts a GameServerStandIn and points the
 * game.server system property at its address. The server holds the fields _gold, _bonus_0 and
 * _levels for each player, and a full _levels string is 450 characters. Tests seed these fields
 * through SaveOnServer, sign in from the menu and use Player.Await to draw frames while background
 * work runs, until the server or PlayerData shows the expected result.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dalrorix.match3puzzle.host.GameServerStandIn;
import com.dalrorix.match3puzzle.logic.api.DBHelper;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.LabelWrapped;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowShop;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest
{
    private static final String ID = GoogleApiClient.LOCAL_PLAYER_ID;

    private GameServerStandIn _Server;
    private String _Setting;

    @Before
    public void StartServer() throws Exception
    {
        _Server = new GameServerStandIn(0);
        // setProperty returns the previous value, which StopServer puts back once the test ends.
        _Setting = System.setProperty("game.server", _Server.Address());
    }

    @After
    public void StopServer()
    {
        System.setProperty("game.server", _Setting);
        _Server.Stop();
    }

    @Test
    public void ANewPlayersProgressIsSavedAfterALevelIsWon() throws Exception
    {
        Player player = new Player().Start().CloseWindows().SignIn();
        // Signing in alone creates the server record for the local player id before any level is
        // played.
        player.Await(() -> _Server.Players.containsKey(ID));

        player.PlayLevel(0).WinLevel();
        int rating = PlayerData.Get().GetLevelRating(0, 0);
        assertTrue(rating > 0);
        // _levels begins with level 0's rating as a digit, so a rating of 3 makes the string start
        // with "3".
        player.Await(() -> _Server.Players.get(ID).get("_levels").startsWith("" + rating));
        assertEquals("" + PlayerData.Get().GetCoins(), _Server.Players.get(ID).get("_gold"));
        assertEquals(450, _Server.Players.get(ID).get("_levels").length());
    }

    @Test
    public void SignInTakesTheServersProgressOnlyWhenTheServerIsAhead() throws Exception
    {
        // The server is ahead of a new phone: coins, bonuses and ratings come from it.
        SaveOnServer("500", "3".repeat(2) + "0".repeat(448));
        // The server has 500 coins, 7 of bonus 0 and ratings of 3 for levels 0 and 1, and a new
        // phone takes all three.
        Player player = new Player().Start().CloseWindows().SignIn();
        player.Await(() -> PlayerData.Get().GetCoins() == 500);
        assertEquals(7, PlayerData.Get().GetItemNum(0));
        assertEquals(3, PlayerData.Get().GetLevelRating(0, 1));

        // Played offline past what the server has: the server takes the phone's progress.
        Player.Saved().putInt("level0_0", 3).putInt("level0_1", 3).putInt("item4", 200).commit();
        // The phone now rates levels 0 and 1 at 3 while the server rates only level 0, so on the
        // next sign-in the phone's 200 coins replace the server's 9999.
        SaveOnServer("9999", "3" + "0".repeat(449));
        player.Start().SignIn();
        player.Await(() -> _Server.Players.get(ID).get("_levels").startsWith("33"));
        assertEquals("200", _Server.Players.get(ID).get("_gold"));

        // The server's ratings stop short of a level the phone has played: the same.
        SaveOnServer("9999", "3");
        // The server's _levels is a single character, and the phone's upload brings it back to 450
        // characters while the phone keeps its 200 coins.
        player.Start().SignIn();
        player.Await(() -> _Server.Players.get(ID).get("_levels").length() == 450);
        assertEquals(200, PlayerData.Get().GetCoins());

        // Neither has played a level the other has not: the phone's progress stays.
        Player.Saved().clear().commit();
        // With the phone's save cleared and 450 zeros on the server, neither side has a rated
        // level, so a fresh start's 45 coins end up on the server.
        SaveOnServer("9999", "0".repeat(450));
        player.Start().CloseWindows().SignIn();
        player.Await(() -> _Server.Players.get(ID).get("_gold").equals("45"));
        assertEquals(45, PlayerData.Get().GetCoins());
    }

    @Test
    public void TheGoldTabShowsThePacksScaledByTheServersSale() throws Exception
    {
        // A factor of 2 is expected to reach the game as DBHelper.GetSaleCoef(100) == 2, and the
        // gold tab's description then contains 2000.
        _Server.SaleFactors[0] = 2;
        Player player = new Player().Start().CloseWindows().SignIn();
        player.Await(() -> DBHelper.GetSaleCoef(100) == 2);

        player.Tap(player.Scene(), "_ButtonStory").Tap(player.Scene(), "_ButtonShop");
        WindowShop shop = (WindowShop) player.FrontWindow();
        player.Tap(shop, "_ButtonSwitchState");
        assertTrue(((LabelWrapped) Player.Get(shop, "_LabelDescription")).GetText().contains("2000"));
    }

    private void SaveOnServer(String gold, String levels)
    {
        // LinkedHashMap keeps the fields in insertion order, and put replaces any earlier record
        // for the local player id.
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("_gold", gold);
        fields.put("_bonus_0", "7");
        fields.put("_levels", levels);
        _Server.Players.put(ID, fields);
    }
}
