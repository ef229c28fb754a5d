/*
 * Checks two rules of the saved player data: a level's rating can only go up, and the
 * completed-level count stops at the first unrated level; the daily reward count grows day by day,
 * stops at six, and goes back to one after a missed day. Each test seeds saved values through
 * Player.Saved(), commits them, and then calls Start so the data are loaded from them.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowDailyReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PlayerDataRulesTest
{
    /**
     * Answers the day of the month daysAgo days before now; Calendar.add rolls back across the
     * month, so 1 on the 1st gives the last day of the month before.
     */
    private static int DayOfMonth(int daysAgo)
    {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return day.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void RatingsOnlyRiseAndAGapEndsTheCompletedLevels() throws Exception
    {
        // Level 1 is saved at 3 stars and level 3 at 2, with level 2 left unrated; these are read
        // back below as (0, 0) and (0, 2).
        Player.Saved().putInt("level0_0", 3).putInt("level0_2", 2).commit();
        new Player().Start();
        // A rating lower than the saved 3 is ignored.
        PlayerData.Get().SetLevelRating(0, 0, 1);
        assertEquals(3, PlayerData.Get().GetLevelRating(0, 0));
        // A rating higher than the saved 2 replaces it.
        PlayerData.Get().SetLevelRating(0, 2, 3);
        assertEquals(3, PlayerData.Get().GetLevelRating(0, 2));

        // The 0-based index stops before the first unrated level, so only level 1 counts.
        assertEquals("level 2 is a gap", 0, PlayerData.Get().GetLastCompletedLevel(0));
        assertEquals(1, PlayerData.Get().GetNumOfLevelsCompleted());
    }

    @Test
    public void TheDailyRewardGrowsDayByDayToSixAndABreakStartsItAgain() throws Exception
    {
        // A reward last taken yesterday with count 3 continues the run, so Start opens the daily
        // reward window in front.
        Player.Saved().putInt("dailyday", DayOfMonth(1)).putInt("dailycount", 3).commit();
        Player player = new Player().Start();
        assertEquals(3, (int) Player.Get(player.FrontWindow(), "_RewardCount"));
        assertEquals("day 3: two crash items", 2, PlayerData.Get().GetItemNum(0));

        Player.Saved().putInt("dailyday", DayOfMonth(1)).putInt("dailycount", 6).commit();
        player.Start();
        assertEquals("day 6 and on: 100 coins and a colour item", 100, PlayerData.Get().GetCoins());
        assertEquals(1, PlayerData.Get().GetItemNum(3));
        player.CloseWindows();
        // Only the day is saved again, with no new count, so the assertion below shows the count
        // does not go past 6.
        Player.Saved().putInt("dailyday", DayOfMonth(1)).commit();
        player.Start();
        assertEquals(6, (int) Player.Get(player.FrontWindow(), "_RewardCount"));

        // A reward last taken two days ago means a day was missed.
        Player.Saved().putInt("dailyday", DayOfMonth(2)).commit();
        player.Start();
        assertTrue(player.FrontWindow() instanceof WindowDailyReward);
        assertEquals("a missed day starts again at day 1", 1, (int) Player.Get(player.FrontWindow(), "_RewardCount"));
    }
}
