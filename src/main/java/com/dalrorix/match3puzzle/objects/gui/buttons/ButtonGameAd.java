/*
 * A button that wobbles and pulses continuously and, when pressed, sends an analytics event and
 * opens its link.
 */
package com.dalrorix.match3puzzle.objects.gui.buttons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.dalrorix.match3puzzle.logic.api.GoogleAnalyticsApi;

public class ButtonGameAd extends Button
{
	private float _Dt = 0;
	private float _DtSpeed = 0.025f;
	private String _Link;

	public ButtonGameAd(Texture texture, String link)
	{
		SetTexture(texture);
		ScaleToWidth(0.13f);
		SetCenterCoef(0.2f,0.45f);
		_Link = link;
	}
	
	@Override
	public void Update()
	{
		super.Update();
		// _Dt moves 0.025 per update and reverses at ±1, so one full back-and-forth takes about
		// 160 updates.
		_Dt += _DtSpeed;
		
		if (_Dt >= 1 && _DtSpeed > 0 || _Dt <= -1 && _DtSpeed < 0) { _DtSpeed = -_DtSpeed; }
		// Rotates between -5 and 5 degrees.
		SetRotation(_Dt*5);
		// Scale follows |_Dt|, giving a pulse between 1 and 1.04.
		SetScale(1+0.04f*Math.abs(_Dt));
		
		if (IsPressed()) 
		{
			GoogleAnalyticsApi.Get().SendEvent("Button AD clicked");
			Gdx.net.openURI(_Link); 
		}
	}
}
