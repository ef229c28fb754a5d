// Stand-in for Google Play services' API client: the signed-in local player and whether the
// connection is up (the phone drops it while the game is stopped).
package com.google.android.gms.common.api;

public class GoogleApiClient
{
    public static final String LOCAL_PLAYER_ID = "local_player";

    private String _PlayerId;
    private boolean _Connected;

    public void connect(String playerId)
    {
        _PlayerId = playerId;
        _Connected = true;
    }

    public void disconnect()
    {
        _Connected = false;
    }

    public boolean isConnected()
    {
        return _Connected;
    }

    public String getPlayerId()
    {
        return _PlayerId;
    }
}
