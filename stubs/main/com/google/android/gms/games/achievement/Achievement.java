// Stand-in for Play Games' Achievement: one achievement of one player, with its state and steps.
package com.google.android.gms.games.achievement;

public class Achievement
{
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_HIDDEN = 2;

    private final String _AchievementId;
    int _State = STATE_HIDDEN;
    int _CurrentSteps = 0;

    Achievement(String achievementId)
    {
        _AchievementId = achievementId;
    }

    public String getAchievementId()
    {
        return _AchievementId;
    }

    public int getState()
    {
        return _State;
    }

    public int getCurrentSteps()
    {
        return _CurrentSteps;
    }
}
