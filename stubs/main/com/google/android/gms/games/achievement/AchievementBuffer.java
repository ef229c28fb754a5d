// Stand-in for Play Games' AchievementBuffer: the achievements a load returned.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the list and has no release(), unlike the Play Games buffer, which must be
 * released.
 */
public class AchievementBuffer
{
    private final List<Achievement> _Achievements;

    AchievementBuffer(List<Achievement> achievements)
    {
        _Achievements = new ArrayList<Achievement>(achievements);
    }

    public int getCount()
    {
        return _Achievements.size();
    }

    public Achievement get(int index)
    {
        return _Achievements.get(index);
    }
}
