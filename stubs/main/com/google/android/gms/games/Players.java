// Stand-in for Play Games' Players API: the id of the player the client signed in.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players
{
    public String getCurrentPlayerId(GoogleApiClient client)
    {
        return client.getPlayerId();
    }
}
