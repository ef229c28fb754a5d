/*
 * Runs the libGDX frame loop and decides when to ask for an interstitial. create sets up the
 * sprite batch, resources, player data and screen size once. Each render then updates timing,
 * input, DBHelper and the scene manager before drawing the current scene in one batch. Ad requests
 * go to MainActivity, which shows them on its own thread and calls OnAdNotShowed when nothing
 * could be shown.
 */
package com.dalrorix.match3puzzle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.Input;
import com.dalrorix.match3puzzle.logic.ads.AdHelper;
import com.dalrorix.match3puzzle.logic.api.DBHelper;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.resources.ResourceManager;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

public class Application extends ApplicationAdapter
{

	private SpriteBatch _Sprite;

	private MainActivity _Activity;

	/**
	 * Countdown in frame units until another interstitial may be requested; volatile because
	 * OnAdNotShowed writes it from the activity's thread while render reads it.
	 */
	private volatile float _TimerInterstitial = 0;

	public Application(MainActivity parentActivity)
	{
		_Activity = parentActivity;
	}

	@Override
	public void create ()
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		_Sprite = new SpriteBatch();

		ResourceManager.LoadResources();

		PlayerData.Get().Initialize();

		Globals.Width = Gdx.graphics.getWidth();
		Globals.Height = Gdx.graphics.getHeight();
	}

	@Override
	public void render ()
	{
		UpdateDeltaTime();

		Input.Update();

		DBHelper.Update();

		SceneManager.Get().Update();

		UpdateBanners();

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		_Sprite.begin();
		{
			SceneManager.Get().Draw(_Sprite);
		}
		_Sprite.end();
	}

	private void UpdateDeltaTime()
	{
		// Converts seconds to 60 fps frame units and clamps to 1..3: at 30 fps 0.033 s gives 2,
		// while a 0.1 s stall gives 6 and is cut to 3.
		Globals.DeltaTime = Gdx.graphics.getDeltaTime() * 60.0f;

		if (Globals.DeltaTime < 1) Globals.DeltaTime = 1;
		if (Globals.DeltaTime > 3) Globals.DeltaTime = 3;
	}

	private void UpdateBanners()
	{
		if (_TimerInterstitial > 0) _TimerInterstitial -= Globals.DeltaTime;
		if (_TimerInterstitial < 0) _TimerInterstitial = 0;

		// The timer is only checked on a scene change, so an expired timer waits for the next
		// entry into a game scene.
		if (SceneManager.Get().IsSceneChanged())
		{
			if (!PlayerData.Get().IsAdsDisabled())
			{
				// Interstitials are only shown when entering these scene types
				switch (SceneManager.Get().GetCurrentSceneType())
				{
					case SceneType.SCENE_GAME:
					case SceneType.SCENE_GAME_ARCADE:

						if (_TimerInterstitial <= 0 || Globals.DevForcedAds)
						{
							// The delay is set before the show is posted, so a short retry set by
							// OnAdNotShowed on the UI thread is not overwritten.
							_TimerInterstitial = AdHelper.TimerAdDelay;
							_Activity.ShowInterstitial();
						}

					break;
				}
			}
		}
	}

	public void OnAdNotShowed()
	{
		_TimerInterstitial = 60;
	}
}
