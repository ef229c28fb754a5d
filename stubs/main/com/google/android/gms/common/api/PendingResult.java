// Stand-in for Google Play services' PendingResult: the stand-in answers at once, so await hands
// back the result it was made with.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public class PendingResult<R>
{
    private final R _Result;

    public PendingResult(R result)
    {
        _Result = result;
    }

    public R await(long time, TimeUnit unit)
    {
        return _Result;
    }
}
