// Stand-in for Play Games' Leaderboards API. Each player's best score on each leaderboard is kept
// here, on this device; the leaderboard screen is an Intent the activity starts.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards
{
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

    private final Map<String, Long> _BestScores = new HashMap<String, Long>();

    public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score)
    {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        String key = client.getPlayerId() + "/" + leaderboardId;
        Long best = _BestScores.get(key);
        if (best == null || score > best) _BestScores.put(key, score);
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
    {
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboard_id", leaderboardId);
    }
}
