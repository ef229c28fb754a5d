/*
 * Wraps one lazily created Google Analytics tracker. The first Get builds it from the activity
 * held by GoogleApi, so GoogleApi must have its activity before any analytics call. Scenes are
 * reported as screen views: both menu scenes share the name "menu", the game and listed tutorial
 * scenes share "game", and unknown ids become "error_screen". Events are sent under the category
 * "game".
 */
package com.dalrorix.match3puzzle.logic.api;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalrorix.match3puzzle.scenes.SceneType;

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
		// Advertising-id collection is switched on for every hit this tracker sends.
		_Tracker.enableAdvertisingIdCollection(true);
	}
	
	public void SendScene(int sceneType) {
		String screenName;
		switch (sceneType) {
			case SceneType.SCENE_MENU: screenName = "menu"; break;
			case SceneType.SCENE_MENU_ARCADE: screenName = "menu"; break;
			case SceneType.SCENE_GAME: screenName = "game"; break;
			case SceneType.SCENE_LEVEL_SELECT: screenName = "level_select"; break;
			case SceneType.SCENE_GAME_ARCADE: screenName = "arcade"; break;
			case SceneType.SCENE_GAME_TUTORIAL_BASIC: screenName = "game"; break;
			case SceneType.SCENE_GAME_TUTORIAL_COMBO: screenName = "game"; break;
			case SceneType.SCENE_GAME_TUTORIAL_BONUS: screenName = "game"; break;
			default: screenName = "error_screen"; break;
		}
		
		_Tracker.setScreenName(screenName);
		_Tracker.send(new HitBuilders.AppViewBuilder().build());
	}
	
	public void SendEvent(String action) {
		_Tracker.send(new HitBuilders.EventBuilder("game", action).build());
	}
	
}
