// Stand-in for the Chartboost SDK. There is no ad network here: caching makes an interstitial
// ready at its location, showing uses it up (and closes it at once), and since no ad stays on the
// screen the back key is never taken. The lifecycle calls have nothing to do.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
    private static final Set<String> _Cached = new HashSet<String>();
    private static boolean _Started = false;

    public static void startWithAppId(Activity activity, String appId, String appSignature)
    {
        _Started = true;
    }

    public static void setImpressionsUseActivities(boolean useActivities)
    {
    }

    public static void cacheInterstitial(String location)
    {
        if (_Started) _Cached.add(location);
    }

    public static boolean hasInterstitial(String location)
    {
        return _Cached.contains(location);
    }

    public static void showInterstitial(String location)
    {
        _Cached.remove(location);
    }

    public static boolean onBackPressed()
    {
        return false;
    }

    public static void onCreate(Activity activity) { }

    public static void onStart(Activity activity) { }

    public static void onResume(Activity activity) { }

    public static void onPause(Activity activity) { }

    public static void onStop(Activity activity) { }

    public static void onDestroy(Activity activity) { }
}
