// Stand-in for Play Games' Achievements API. The achievements of each player are kept here, on
// this device, for real: steps set, unlocked and revealed; load returns them with their states.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Achievements
{
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public static class LoadAchievementsResult
    {
        private final Status _Status;
        private final AchievementBuffer _Achievements;

        LoadAchievementsResult(Status status, AchievementBuffer achievements)
        {
            _Status = status;
            _Achievements = achievements;
        }

        public Status getStatus()
        {
            return _Status;
        }

        public AchievementBuffer getAchievements()
        {
            return _Achievements;
        }

        /**
         * Does nothing in this stub, unlike the library, where release frees the result's buffer.
         */
        public void release()
        {
        }
    }

    private final Map<String, Map<String, Achievement>> _Players = new HashMap<String, Map<String, Achievement>>();

    private synchronized Achievement Find(GoogleApiClient client, String id)
    {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        Map<String, Achievement> own = _Players.get(client.getPlayerId());
        if (own == null) _Players.put(client.getPlayerId(), own = new LinkedHashMap<String, Achievement>());
        Achievement achievement = own.get(id);
        if (achievement == null) own.put(id, achievement = new Achievement(id));
        return achievement;
    }

    public synchronized PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload)
    {
        if (!client.isConnected())
        {
            return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(new Status(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED), null));
        }
        Map<String, Achievement> own = _Players.get(client.getPlayerId());
        // Lists only the achievements already touched for this player, unlike the service, which
        // lists every achievement the game defines.
        AchievementBuffer buffer = new AchievementBuffer(own == null ? new ArrayList<Achievement>() : new ArrayList<Achievement>(own.values()));
        return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(new Status(GamesStatusCodes.STATUS_OK), buffer));
    }

    public synchronized void unlock(GoogleApiClient client, String id)
    {
        Find(client, id)._State = Achievement.STATE_UNLOCKED;
    }

    public synchronized void reveal(GoogleApiClient client, String id)
    {
        Achievement achievement = Find(client, id);
        if (achievement._State == Achievement.STATE_HIDDEN) achievement._State = Achievement.STATE_REVEALED;
    }

    public synchronized void increment(GoogleApiClient client, String id, int numSteps)
    {
        // Steps grow without a cap and never unlock the achievement, unlike the service, which
        // unlocks it once the steps reach its total.
        Find(client, id)._CurrentSteps += numSteps;
    }

    public synchronized void setSteps(GoogleApiClient client, String id, int numSteps)
    {
        Achievement achievement = Find(client, id);
        // Steps only rise, as on the real service.
        achievement._CurrentSteps = Math.max(achievement._CurrentSteps, numSteps);
    }

    public Intent getAchievementsIntent(GoogleApiClient client)
    {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }
}
