// Stand-in for Google Analytics: one instance a process, with one tracker a tracking id, each
// keeping what is sent on this device instead of sending it.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics
{
    private static GoogleAnalytics _Instance;

    private final Map<String, Tracker> _Trackers = new HashMap<String, Tracker>();

    public static synchronized GoogleAnalytics getInstance(Context context)
    {
        if (_Instance == null) _Instance = new GoogleAnalytics();
        return _Instance;
    }

    public synchronized Tracker newTracker(String trackingId)
    {
        if (!_Trackers.containsKey(trackingId)) _Trackers.put(trackingId, new Tracker());
        return _Trackers.get(trackingId);
    }
}
