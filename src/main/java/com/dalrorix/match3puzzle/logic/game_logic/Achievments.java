/*
 * Pushes the player's adventure progress to the achievement service after each completed level.
 * One shared instance, created on first use, holds twelve achievement ids in a fixed order.
 * OnLevelCompleted sets every id's progress to the completed-level count, unlocks the id matching
 * the current multiple of fifteen, then reveals each id whose predecessor is already earned.
 * Nothing is sent while the service reports no connection.
 */
package com.dalrorix.match3puzzle.logic.game_logic;

import com.dalrorix.match3puzzle.R;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;

import java.util.ArrayList;

public class Achievments
{
    //singleton design
    private static Achievments _Instance = null;

    public static Achievments Get(){
        // Created on the first call; later calls return the same object, so the list is filled
        // once.
        if(_Instance == null) _Instance = new Achievments();
        return _Instance;
    }

    //in the list of achievments they are already ordered by what they represent
    private ArrayList<Integer> _AdventureAchievements = new ArrayList<Integer>();

    //constructor
    public Achievments()
    {
        InitAdventureAchievements();
    }

    private void InitAdventureAchievements()
    {
        _AdventureAchievements.add(R.string.achievement_adventurer_1);
        _AdventureAchievements.add(R.string.achievement_adventurer_2);
        _AdventureAchievements.add(R.string.achievement_adventurer_3);
        _AdventureAchievements.add(R.string.achievement_adventurer_4);
        _AdventureAchievements.add(R.string.achievement_adventurer_5);
        _AdventureAchievements.add(R.string.achievement_adventurer_6);
        _AdventureAchievements.add(R.string.achievement_adventurer_7);
        _AdventureAchievements.add(R.string.achievement_adventurer_8);
        _AdventureAchievements.add(R.string.achievement_adventurer_9);
        _AdventureAchievements.add(R.string.achievement_adventurer_10);
        _AdventureAchievements.add(R.string.achievement_adventurer_11);
        _AdventureAchievements.add(R.string.achievement_adventurer_12);
    }

    public void OnLevelCompleted()
    {
        // Returning early skips the progress update, the unlock and the reveal pass together.
        if(!GoogleApi.Get().IsConnected()) return;

        int levelsNum = PlayerData.Get().GetNumOfLevelsCompleted();

        //every achievment gets the current number of completed levels
        for(int i = 0; i < _AdventureAchievements.size(); i++)
        {
            // Each id gets the same raw level count, not a per-achievement share of it.
            GoogleApi.Get().SetAchievmentValue(_AdventureAchievements.get(i), levelsNum);
        }

        //unlocking achievment for every 15 completed levels
        if(levelsNum >= 15)
        {
            // One unlock per 15 levels: 15 to 29 levels give index 0, 44 gives 44/15-1 = 1, and
            // 200 gives 12, which the next line clamps to 11, the last id.
            int achivmentOpenedId = levelsNum/15 - 1;
            achivmentOpenedId = Math.min(achivmentOpenedId, _AdventureAchievements.size() - 1);
            GoogleApi.Get().UnlockAchievment(_AdventureAchievements.get(achivmentOpenedId));
        }

        RevealAchievements(_AdventureAchievements);
    }

    private void RevealAchievements(ArrayList<Integer> linkedAchievs)
    {
        //reveals achievments if previous are already opened
        for(int i = 0; i < linkedAchievs.size() - 1; i++)
        {
            // Index i being earned reveals i+1, so the loop stops one short of the end and the
            // last id is never used as a predecessor.
            if(GoogleApi.Get().GotAchievment(linkedAchievs.get(i)))
            {
                GoogleApi.Get().RevealAchievment(linkedAchievs.get(i+1));
            }
        }
    }
}
