// Stand-in for Google Analytics' Tracker: each hit sent is kept in order, with the screen name
// set at the time, so a run can read what was sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker
{
    private final List<Map<String, String>> _Hits = new ArrayList<Map<String, String>>();
    private String _ScreenName;

    public void enableAdvertisingIdCollection(boolean enabled)
    {
    }

    public void setScreenName(String screenName)
    {
        _ScreenName = screenName;
    }

    public synchronized void send(Map<String, String> hit)
    {
        Map<String, String> kept = new HashMap<String, String>(hit);
        if (_ScreenName != null) kept.put("&cd", _ScreenName);
        _Hits.add(kept);
    }

    public synchronized List<Map<String, String>> getHits()
    {
        return new ArrayList<Map<String, String>>(_Hits);
    }
}
