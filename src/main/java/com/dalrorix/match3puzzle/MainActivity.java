/*
 * Android host activity that embeds the libGDX Application view in a RelativeLayout and wires up
 * Google Play games sign-in, Chartboost, two AdMob interstitials and the in-app billing service.
 * onCreate builds these in a fixed order and only then sets the layout as content. The game's
 * render loop asks for ads through ShowInterstitial, which posts to _AdHandler so the ad SDKs run
 * on the activity's main thread. Lifecycle callbacks forward to Chartboost and, when it exists,
 * the GameHelper.
 */
package com.dalrorix.match3puzzle;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.example.games.basegameutils.GameHelper;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.Tools;
import com.dalrorix.match3puzzle.logic.api.ActivityResultId;
import com.dalrorix.match3puzzle.logic.api.GoogleAnalyticsApi;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.api.InAppHelper;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.resources.Vocab;

import java.util.Locale;

public class MainActivity extends AndroidApplication implements GameHelper.GameHelperListener, ServiceConnection
{
	private InterstitialAd _PlayJoWeeInterstitialAd;

	private InterstitialAd _AnimaInterstitialAd;

	private RelativeLayout.LayoutParams _AdParams;

    private RelativeLayout _Layout;
	private Application _Application;
    private GameHelper _GameHelper;
	private IInAppBillingService _BillingService;

	/**
	 * The only message code _AdHandler reacts to.
	 */
	private final int SHOW_INTERSTITIAL = 0;

	/**
	 * Called from Application.UpdateBanners on the render thread; it only queues a message, so no
	 * ad SDK call runs on the GL thread.
	 */
	public void ShowInterstitial()
	{
		_AdHandler.sendEmptyMessage(SHOW_INTERSTITIAL);
	}

	@SuppressLint("HandlerLeak")
	protected Handler _AdHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case SHOW_INTERSTITIAL:

					SelectAndShowInterstitial();

				break;
			}
		}
	};

	/**
	 * When no source had an ad ready, Application is told so its wait drops to 60 frame units
	 * instead of the full AdHelper delay.
	 */
	private void SelectAndShowInterstitial()
	{
		boolean isShowed = ShowPaidInterstitial();

		if (!isShowed)
		{ 
			_Application.OnAdNotShowed();
		}
	}

	/**
	 * A coin flip picks which source is tried first: rand 0.7 tries Anima then PlayJoWee, rand 0.3
	 * the reverse. It returns true as soon as one shows.
	 */
	private boolean ShowPaidInterstitial()
	{
		double rand = Math.random();

		if (rand > 0.5)
		{
			if (ShowAnimaAd()) return true;
			if (ShowPlayJoWeeAd()) return true;
		}
		else
		{
			if (ShowPlayJoWeeAd()) return true;
			if (ShowAnimaAd()) return true;
		}

		return false;

	}

	/**
	 * A missing ad starts a fresh load and reports false, so a later request can succeed.
	 */
	private boolean ShowAnimaAd()
	{
		if (_AnimaInterstitialAd.isLoaded())
		{
			_AnimaInterstitialAd.show();
			GoogleAnalyticsApi.Get().SendEvent("Admob Show AG");
			System.out.println("admob ag");
			return true;
		}
		else
		{
			System.out.println("error ag");
			_AnimaInterstitialAd.loadAd(BuildNewAdRequest());
		}
		return false;
	}

	/**
	 * Chartboost's "Default" location is tried before the AdMob PlayJoWee ad.
	 */
	private boolean ShowPlayJoWeeAd()
	{
		if (Chartboost.hasInterstitial("Default"))
		{
			Chartboost.showInterstitial("Default");
			Chartboost.cacheInterstitial("Default");
			GoogleAnalyticsApi.Get().SendEvent("Chartboost Show PJW");
			System.out.println("charboost pjw");
			return true;
		}

		// Reached only when Chartboost had nothing, so the next Chartboost ad is requested before
		// the AdMob fallback.
		Chartboost.cacheInterstitial("Default");

		if (_PlayJoWeeInterstitialAd.isLoaded())
		{
			_PlayJoWeeInterstitialAd.show();
			GoogleAnalyticsApi.Get().SendEvent("Admob Show PJW");
			System.out.println("admob pjw");
			return true;
		}
		else
		{
			System.out.println("error pjw");
			_PlayJoWeeInterstitialAd.loadAd(BuildNewAdRequest());
		}

		return false;
	}


	@Override
	public void onStart()
	{
		super.onStart();
		Chartboost.onStart(this);

		// _GameHelper stays null when Google Play services were found unavailable in onCreate.
		if(_GameHelper != null) _GameHelper.onStart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Chartboost.onResume(this);
	}

	@Override
	public void onStop()
	{
		// Exceptions from analytics or the SDKs are caught so super.onStop is still reached.
		try
		{
			GoogleAnalyticsApi.Get().SendEvent("On Stop: " + GameProcess.LevelId);
			Chartboost.onStop(this);
			if (_GameHelper != null) _GameHelper.onStop();
		}
		catch (Exception e) {}

		super.onStop();
	}

	@Override
	protected void onPause()
	{
		try
		{
			GoogleAnalyticsApi.Get().SendEvent("On Pause: " + GameProcess.LevelId);
			Chartboost.onPause(this);
		}
		catch (Exception e) {}

		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		try
		{
			GoogleAnalyticsApi.Get().SendEvent("On Destroy: " + GameProcess.LevelId);

			Chartboost.onDestroy(this);

			// Pairs with the bindService call in BindInAppBilling.
			unbindService(this);
		}
		catch (Exception e) 
		{
		
		}

		super.onDestroy();
	}

	@Override 
    public void onBackPressed() 
	{
		// When Chartboost reports it handled the press, the default handling, which finishes the
		// activity, is skipped.
		if (!Chartboost.onBackPressed()) super.onBackPressed();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Share results go to GoogleApi whatever the result code; code 1001 is passed on only with
		// RESULT_OK; any other code goes to the GameHelper when it exists.
		switch (requestCode)
		{
			case ActivityResultId.ID_SIMPLE_SHARE:				
				
				GoogleApi.Get().OnPlayerShared(); 
					
			break;
			case ActivityResultId.ID_SHARE:	
			
				GoogleApi.Get().OnPlayerSharedLevel(); 
			
			break;
			case 1001: 	
			
				if (resultCode == RESULT_OK)
				{
					InAppHelper.OnInAppBought(data);
				}
				
			break;
			default: if(_GameHelper != null) _GameHelper.onActivityResult(requestCode, resultCode, data); break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
		
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		InitLocalization();
        
        // The layout must exist before LaunchApplication adds the game view to it.
        InitLayout();

		LaunchApplication();

		InitGooglePlayServices();

		InitChartboost();

		InitAdmobInterstitial();

		BindInAppBilling();

		// Runs last so the layout already holds the game view.
		setContentView(_Layout);

	}   

	private void InitChartboost()
	{
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");

		Chartboost.setImpressionsUseActivities(true);

		Chartboost.onCreate(this);

		Chartboost.cacheInterstitial("Default");
	}

	private void InitLocalization()
	{
		// Any default language containing "ru" selects Russian; the developer flag below overrides
		// it.
		if (Locale.getDefault().getLanguage().contains("ru"))
		{
			Vocab.Lang = Vocab.RUSSIAN;
		}
		else
		{
			Vocab.Lang = Vocab.ENGLISH;
		}

		if (Globals.DevSetEnglish) Vocab.Lang = Vocab.ENGLISH;
	}

    private void InitLayout()
    {
        _Layout = new RelativeLayout(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    }

	private void LaunchApplication()
	{
		// Hands the activity's private preferences to Tools before the game view is created.
		Tools.SetPreferences(getPreferences(MODE_PRIVATE));

		_Application = new Application(this);

		View gameView = initializeForView(_Application, GetConfiguration());

		_Layout.addView(gameView);
	}

    private AndroidApplicationConfiguration GetConfiguration()
    {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        config.useAccelerometer = false;
        config.useCompass = false;

		return config;
    }

    private void InitGooglePlayServices()
    {
        int response = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        // Only these three results mark the service disabled; success and any other result leave
        // GoogleApi's state as it was.
        if (response == ConnectionResult.SERVICE_MISSING || response == ConnectionResult.SERVICE_DISABLED || response == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
		{
			GoogleApi.Get().SetServiceDisabled();
		}

		if (!GoogleApi.Get().IsServiceDisabled())
		{
			_GameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);

			// With connect-on-start set, the onStart forwarding starts sign-in each time the
			// activity starts.
			_GameHelper.setConnectOnStart(true);
			_GameHelper.setup(this);

			GoogleApi.Get().SetGameHelper(_GameHelper);
		}

		GoogleApi.Get().SetActivity(this);
    }

    @Override
    public void onSignInFailed()
    {
        
    }

    @Override
    public void onSignInSucceeded()
    {
        
    }

	private void InitAdmobInterstitial()
	{
		_AdParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT
		);

		_AdParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		_PlayJoWeeInterstitialAd = new InterstitialAd(this);

		_PlayJoWeeInterstitialAd.setAdUnitId("YOUR_PJW_INTERSTITIAL_AD_UNIT_ID");

		// The first ad starts loading at startup; after each close the listener loads the next one
		// so one is usually ready.
		_PlayJoWeeInterstitialAd.loadAd(BuildNewAdRequest());

		_PlayJoWeeInterstitialAd.setAdListener(new AdListener() 
		{
			@Override
			public void onAdClosed() 
			{
				_PlayJoWeeInterstitialAd.loadAd(BuildNewAdRequest());
			}
		});

		_AnimaInterstitialAd = new InterstitialAd(this);

		_AnimaInterstitialAd.setAdUnitId("YOUR_AG_INTERSTITIAL_AD_UNIT_ID");

		_AnimaInterstitialAd.loadAd(BuildNewAdRequest());

		_AnimaInterstitialAd.setAdListener(new AdListener() 
		{
			@Override
			public void onAdClosed()
			{
				_AnimaInterstitialAd.loadAd(BuildNewAdRequest());
			}
		});
	}

	private AdRequest BuildNewAdRequest()
	{
		// Each load gets a new request; the emulator and the listed devices receive test ads.
		return new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("YOUR_TEST_DEVICE_ID_1")
			.addTestDevice("YOUR_TEST_DEVICE_ID_2")
			.addTestDevice("YOUR_TEST_DEVICE_ID_3")
			.addTestDevice("YOUR_TEST_DEVICE_ID_4")
			.build();
	}

	public void BindInAppBilling()
	{
		// Binds to the Play Store billing service; onServiceConnected receives the binder
		// asynchronously.
		Intent getPurchaseIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		getPurchaseIntent.setPackage("com.android.vending");

		bindService(getPurchaseIntent, this, Context.BIND_AUTO_CREATE); 
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		// The binder is wrapped in the AIDL interface and handed to GoogleApi for purchase calls.
		_BillingService = IInAppBillingService.Stub.asInterface(service);
		GoogleApi.Get().SetBillingService(_BillingService);
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		_BillingService = null;
	}
}
