/*
 * Builds the main menu scene and turns its button presses into scene changes, dialogs, sound
 * toggles and calls into GoogleApi. The constructor starts the menu music and asks GoogleApi to
 * reload achievements and consume bought purchases. It then builds the background and buttons,
 * grants a due daily reward, may queue a treasure window and adds the side strips. The vote button
 * is created only while PlayerData says the player has not voted. Each frame, Update forwards
 * presses to UpdateState, but only when WindowGui holds no open window, so any dialog blocks the
 * whole menu.
 */
package com.dalrorix.match3puzzle.scenes;

import com.badlogic.gdx.Gdx;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.decorate.Background;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.objects.gui.buttons.ButtonSwitch;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLoginPlayServices;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowTreasureFound;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowTreasury;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalrorix.match3puzzle.objects.treasures.TreasureData;
import com.dalrorix.match3puzzle.resources.Colors;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.GameSound;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;
import com.dalrorix.match3puzzle.resources.textures.Textures;

public class SceneMenu extends Scene
{
	private Background _Background = null;
	
	private Button _ButtonStory = null;
	private Button _ButtonAchievments = null;
	private Button _ButtonTreasury = null;
	
	private ButtonSwitch _ButtonSound = null;
	private ButtonSwitch _ButtonMusic = null;
	private Button _ButtonTwitter = null;
	/**
	 * Stays null once the player has voted, so every use must check for null first.
	 */
	private Button _ButtonVote = null;
	private Button _ButtonShare = null;
	private Button _ButtonFb = null;
	private Button _ButtonMoreGames = null;
	private Button _ButtonArcade = null;

	public SceneMenu()
	{
		// Music
		GameSound.PlayBackgroundMusic(GameSound.MusicMenuBackground);
		
		// Init stuff
		GoogleApi.Get().ReloadAchievmentBuffer();
		GoogleApi.Get().ConsumeBoughtPurchases();
		InitializeBackground();
		InitializeButtons();
		CheckDailyBonus();
		CheckTreasures();
		InitStrips();
		
		// Pressing vote calls Vote and reloads this scene, so the rebuilt menu skips this branch
		// and has no vote button.
		if (!PlayerData.Get().IsVoted())
		{
			InitButtonVote();
		}
	}
	
	private void InitButtonVote()
	{
		_ButtonVote = new Button(TextureInterface.TexButtonVote);
		AddChild(_ButtonVote);
		_ButtonVote.ScaleToWidth(0.15f);
		_ButtonVote.SetCenterCoefY(0.4f);
		// Sets X one unit past the flush-right position; with a width of 800 and a button 120
		// wide, X is 681 and the right edge is 801.
		_ButtonVote.SetX(Globals.Width - _ButtonVote.GetW() + 1);
		_ButtonVote.SetLabel(Fonts.FontSmall,
							 Vocab.TextRate[Vocab.Lang].toUpperCase(),
							 0.55f,
							 0.8f,
							 Colors.WHITE);
	}
	
	/**
	 * Places two full-height strips, red at its default X and blue aligned flush with the right
	 * screen edge.
	 */
	private void InitStrips()
	{
		DisplayObject strip = new DisplayObject(TextureInterface.TexStripRed);
		strip.ScaleToHeight(1);
		AddChild(strip);
		
		strip = new DisplayObject(TextureInterface.TexStripBlue);
		strip.ScaleToHeight(1);
		AddChild(strip);
		// Width must be read after ScaleToHeight, because scaling changes GetW.
		strip.SetX(Globals.Width - strip.GetW());
	}
		
	private void CheckTreasures()
	{
		// Refreshes the star count before the check below, so the decision to show the window uses
		// current data.
		TreasureData.Get().UpdateCollectedStars();
		if (TreasureData.Get().NeedToShowWindowTreasure())
		{
			// Queuing this window during construction makes WindowGui non-empty, which blocks menu
			// input until it closes.
			WindowGui.Get().AddWindow(new WindowTreasureFound());
		}
	}
	
	private void CheckDailyBonus()
	{
		// The reward is added only when PlayerData reports it is due.
		if (PlayerData.Get().NeedToAddDailyReward())
		{
			PlayerData.Get().AddDailyReward();
		}
	}
	
	private void InitializeBackground()
	{
		_Background = new Background(Textures.TexBackgroundMenuGirl);
		AddChild(_Background);
		
		DisplayObject decorTitle = new DisplayObject(TextureInterface.TexLogo);
		// The logo is a child of the background, not of the scene.
		_Background.AddChild(decorTitle);
		decorTitle.ScaleToWidth(0.414f);
		decorTitle.SetCenterCoef(0.637f, 0.225f);
		decorTitle.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.08f, 0.03f, 2.5f));
	}
	
	private void InitializeButtons()
	{			
		_ButtonMoreGames = new Button();
		AddChild(_ButtonMoreGames);
		_ButtonMoreGames.SetTexture(TextureInterface.TexButtonMoreGames);
		_ButtonMoreGames.ScaleToWidth(0.100f);
		_ButtonMoreGames.SetCenterCoef(0.1f, 0.75f);
		
		_ButtonFb = new Button();
		AddChild(_ButtonFb);
		_ButtonFb.SetTexture(TextureInterface.TexButtonFb);
		_ButtonFb.ScaleToWidth(0.07f);
		_ButtonFb.SetCenterCoef(0.82f, 0.87f);
		
		_ButtonTwitter = new Button();
		AddChild(_ButtonTwitter);
		_ButtonTwitter.SetTexture(Textures.TexTwitter);
		_ButtonTwitter.ScaleToWidth(0.07f);
		_ButtonTwitter.SetCenterCoef(0.92f, 0.87f);
		
		_ButtonShare = new Button(TextureInterface.TexButtonGreen);
		AddChild(_ButtonShare);
		_ButtonShare.ScaleToWidth(0.18f);
		_ButtonShare.SetCenterCoef(0.1f, 0.1f);
		_ButtonShare.SetLabel(Fonts.FontSmall, Vocab.TextShare[Vocab.Lang], 0.5f, 0.45f);
		
		_ButtonStory = new Button(TextureInterface.TexButtonPlay);
		AddChild(_ButtonStory);
		_ButtonStory.ScaleToWidth(0.34f);
		_ButtonStory.SetCenterCoef(0.62f, 0.52f);
		
		_ButtonArcade = new Button(TextureInterface.TexButtonGreen);
		AddChild(_ButtonArcade);
		_ButtonArcade.ScaleToWidth(0.18f);
		_ButtonArcade.SetCenterCoef(0.62f, 0.7f);
		_ButtonArcade.SetLabel(Fonts.FontSmall, Vocab.TextArcade[Vocab.Lang], 0.5f, 0.45f);
		
		_ButtonAchievments = new Button(TextureInterface.TexButtonAchievements);
		AddChild(_ButtonAchievments);
		_ButtonAchievments.ScaleToWidth(0.12f);
		_ButtonAchievments.SetCenterCoef(0.55f, 0.87f);
		
		_ButtonTreasury = new Button(TextureInterface.TexButtonTreasury);
		AddChild(_ButtonTreasury);
		_ButtonTreasury.ScaleToWidth(0.12f);
		_ButtonTreasury.SetCenterCoef(0.69f, 0.87f);
		
		_ButtonSound = new ButtonSwitch(TextureInterface.TexButtonSound);
		AddChild(_ButtonSound);
		_ButtonSound.ScaleToWidth(0.09f);
		_ButtonSound.SetCenterCoef(0.09f, 0.35f);
		// Starts the toggle in the current sound setting, so the first press flips from the real
		// state.
		_ButtonSound.SetState(GameSound.IsSoundOn());
		
		_ButtonMusic = new ButtonSwitch(TextureInterface.TexButtonMusic);
		AddChild(_ButtonMusic);
		_ButtonMusic.ScaleToWidth(0.09f);
		_ButtonMusic.SetCenterCoef(0.09f, 0.50f);
		_ButtonMusic.SetState(GameSound.IsMusicOn());
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		// Any open window stops all menu buttons here, including ones queued in the constructor.
		if (WindowGui.Get().IsEmpty())
		{
			UpdateState();
		}
	}
	
	/**
	 * The checks are separate ifs, not else-ifs, so several pressed buttons can all act in the
	 * same frame.
	 */
	private void UpdateState()
	{
		if (_ButtonMoreGames.IsPressed())
		{
			GoogleApi.Get().OpenMarketLink("market://search?q=pub:ExamplePublisher");
		}
		
		if (_ButtonTwitter.IsPressed())
		{
			Gdx.net.openURI("https://twitter.com/example_games");
		}
		
		if (_ButtonFb.IsPressed())
		{
			Gdx.net.openURI("https://www.facebook.com/example_games");
		}
		
		if (_ButtonShare.IsPressed())
		{
			GoogleApi.Get().ShareMenu();
		}
		
		if (_ButtonSound.IsPressed())
		{
			// Passes the switch's state as it stands after the press.
			GameSound.SetSoundState(_ButtonSound.IsActive(), true);
		}
		
		if (_ButtonMusic.IsPressed())
		{
			GameSound.SetMusicState(_ButtonMusic.IsActive(), true);
		}

		if (_ButtonStory.IsPressed())
		{
			SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
		}
		
		if (_ButtonArcade.IsPressed())
		{
			SceneManager.Get().SetScene(SceneType.SCENE_MENU_ARCADE);
		}
		
		if (_ButtonAchievments.IsPressed())
		{
			// Without a Play Services connection a login window appears instead of the
			// achievements view.
			if (!GoogleApi.Get().IsConnected())
			{
				WindowGui.Get().AddWindow(new WindowLoginPlayServices());
			}
			else
			{
				GoogleApi.Get().ShowAchievmentsWindow();
			}
		}
		
		if (_ButtonTreasury.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowTreasury());
		}
		
		if (_ButtonVote != null && _ButtonVote.IsPressed())
		{
			PlayerData.Get().Vote();
			// Reloading the menu scene rebuilds it without the vote button, since IsVoted is now
			// true.
			SceneManager.Get().SetScene(SceneType.SCENE_MENU);
		}
	}
}
