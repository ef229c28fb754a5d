// Stand-in for Google Play services' Status: the status code of a finished call.
package com.google.android.gms.common.api;

public class Status
{
    private final int _StatusCode;

    public Status(int statusCode)
    {
        _StatusCode = statusCode;
    }

    public int getStatusCode()
    {
        return _StatusCode;
    }
}
