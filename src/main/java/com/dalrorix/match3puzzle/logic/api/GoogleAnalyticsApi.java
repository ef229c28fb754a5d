package com.dalrorix.match3puzzle.logic.api;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsApi {

	private GoogleAnalytics _Analytics = null;
	private Tracker _Tracker = null;
	private static GoogleAnalyticsApi _Instance = null;
	
	public static GoogleAnalyticsApi Get() {
		if (_Instance == null) {
			_Instance = new GoogleAnalyticsApi();
		}
		return _Instance;
	}
	
	private GoogleAnalyticsApi() {
		_Analytics = GoogleAnalytics.getInstance(GoogleApi.Get().GetActivity());
		_Tracker = _Analytics.newTracker("UA-XXXXXXXX-X");
		_Tracker.enableAdvertisingIdCollection(true);
	}
	
	public void SendScene(int sceneType) {
		String screenName;
		switch (sceneType) {
			case 1: screenName = "menu"; break;
			case 8: screenName = "menu"; break;
			case 2: screenName = "game"; break;
			case 3: screenName = "level_select"; break;
			case 7: screenName = "arcade"; break;
			case 4: screenName = "game"; break;
			case 5: screenName = "game"; break;
			case 6: screenName = "game"; break;
			default: screenName = "error_screen"; break;
		}
		
		_Tracker.setScreenName(screenName);
		_Tracker.send(new HitBuilders.AppViewBuilder().build());
	}
	
	public void SendEvent(String action) {
		_Tracker.send(new HitBuilders.EventBuilder("game", action).build());
	}
	
}
