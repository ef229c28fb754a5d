/*
 * Builds the arcade menu, where the player can start an arcade game, view records, open the bonus
 * shop, buy ad removal or go back to the main menu. The constructor builds the background and
 * buttons and shows the Play Services login window when GoogleApi is neither connected nor
 * disabled. Update reads every button each frame and does not check whether WindowGui has a window
 * open.
 */
package com.dalrorix.match3puzzle.scenes;

import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.decorate.Background;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLoginPlayServices;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowShop;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;
import com.dalrorix.match3puzzle.resources.textures.Textures;

public class SceneMenuArcade extends Scene
{	
	private Background _Background = null;
	
	private Button _ButtonBack;
	private Button _ButtonPlay;
	/**
	 * Null when ads were already disabled as the scene was built.
	 */
	private Button _ButtonDisableAds;
	private Button _ButtonRecords;
	private Button _ButtonShop;

	
	public SceneMenuArcade()
	{
		// Init stuff
		InitializeBackground();
		InitializeButtons();
		InitShopButton();
		if (!GoogleApi.Get().IsConnected() && !GoogleApi.Get().IsServiceDisabled())
		{
			WindowGui.Get().AddWindow(new WindowLoginPlayServices());
		}
	}
	
	private void InitShopButton()
	{
		_ButtonShop = new Button(TextureInterface.TexButtonShop);
		_ButtonShop.ScaleToWidth(0.18f);
		// Unlike the other buttons, this one is scaled and labelled before AddChild, but still
		// centred after it.
		_ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
		AddChild(_ButtonShop);
		_ButtonShop.SetCenterCoef(0.85f, 0.1f);
		_ButtonShop.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.2f, 0.05f, 5.0f));
	}
	
	private void InitializeButtons()
	{
		_ButtonRecords = new Button(TextureInterface.TexButtonGreen);
		AddChild(_ButtonRecords);
		_ButtonRecords.ScaleToWidth(0.28f);
		_ButtonRecords.SetText(Vocab.TextRecords[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
		_ButtonRecords.SetCenterCoef(0.5f, 0.585f);
		
		// The button is shown only while ads are still on; a later purchase takes effect only
		// after the scene is rebuilt.
		if (!PlayerData.Get().IsAdsDisabled())
		{
			_ButtonDisableAds = new Button(TextureInterface.TexButtonGreen);
			AddChild(_ButtonDisableAds);
			_ButtonDisableAds.ScaleToWidth(0.22f);
			_ButtonDisableAds.SetText(Vocab.TextDisableAds[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
			_ButtonDisableAds.SetCenterCoef(0.125f, 0.125f);
			_ButtonDisableAds.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.25f, 0.035f, 1.5f));
		}
		
		_ButtonPlay = new Button(TextureInterface.TexButtonGreen);
		AddChild(_ButtonPlay);
		_ButtonPlay.ScaleToWidth(0.28f);
		_ButtonPlay.SetText(Vocab.TextPlay[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
		_ButtonPlay.SetCenterCoef(0.5f, 0.75f);
		
		_ButtonBack = new Button(TextureInterface.TexButtonGreen);
		AddChild(_ButtonBack);
		_ButtonBack.ScaleToWidth(0.165f);
		_ButtonBack.SetText(Vocab.TextBack[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
		_ButtonBack.SetCenterCoef(0.501f, 0.905f);
	}
	
	private void InitializeBackground()
	{
		_Background = new Background(Textures.TexBackgroundMenu);
		AddChild(_Background);
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		if (_ButtonRecords.IsPressed())
		{
			GoogleApi.Get().ShowRecordsWindow();
		}
		
		if (_ButtonShop.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_BONUSES));
		}
		
		if (_ButtonPlay.IsPressed())
		{
			GameProcess.LaunchArcade();
		}
		
		if (_ButtonBack.IsPressed())
		{
			SceneManager.Get().SetScene(SceneType.SCENE_MENU);
		}
		
		// The null check covers the case where the button was never created.
		if (_ButtonDisableAds != null && _ButtonDisableAds.IsPressed())
		{
			if (!GoogleApi.Get().IsConnected())
			{
				WindowGui.Get().AddWindow(new WindowLoginPlayServices());
			}
			else if (!PlayerData.Get().IsAdsDisabled())
			{
				GoogleApi.Get().BuyAdDisable();
			}
		}
	}
}
