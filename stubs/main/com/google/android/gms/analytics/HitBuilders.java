// Stand-in for Google Analytics' hit builders: a hit is a map of its fields ("&t" the hit type,
// "&ec" the category, "&ea" the action).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders
{
    public static class AppViewBuilder
    {
        public Map<String, String> build()
        {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            return hit;
        }
    }

    public static class EventBuilder
    {
        private final String _Category;
        private final String _Action;

        public EventBuilder(String category, String action)
        {
            _Category = category;
            _Action = action;
        }

        public Map<String, String> build()
        {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "event");
            hit.put("&ec", _Category);
            hit.put("&ea", _Action);
            return hit;
        }
    }
}
