// Stand-in for the Play Games sample's GameHelper (sign-in and the API client). There is no
// account picker here: a user-initiated sign-in signs one local player in at once and tells the
// listener. The connection is dropped when the activity stops and made again when it starts, as
// on a phone, once the player has signed in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper
{
    public static final int CLIENT_GAMES = 0x01;

    public interface GameHelperListener
    {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient _ApiClient = new GoogleApiClient();
    private GameHelperListener _Listener;
    private boolean _ConnectOnStart = true;
    private boolean _UserSignedIn = false;

    public GameHelper(Activity activity, int clientsToUse)
    {
    }

    public void setConnectOnStart(boolean connectOnStart)
    {
        _ConnectOnStart = connectOnStart;
    }

    public void setup(GameHelperListener listener)
    {
        _Listener = listener;
    }

    public void onStart(Activity activity)
    {
        if (_ConnectOnStart && _UserSignedIn) Connect();
    }

    public void onStop()
    {
        _ApiClient.disconnect();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
    }

    public boolean isSignedIn()
    {
        return _ApiClient.isConnected();
    }

    public void beginUserInitiatedSignIn()
    {
        _UserSignedIn = true;
        Connect();
    }

    public GoogleApiClient getApiClient()
    {
        return _ApiClient;
    }

    private void Connect()
    {
        _ApiClient.connect(GoogleApiClient.LOCAL_PLAYER_ID);
        if (_Listener != null) _Listener.onSignInSucceeded();
    }
}
