/*
 * A textured display object that can hold a child image and a child label. While the button is
 * enabled, each Update checks for a touch: a touch plays the button sound and dims the alpha to
 * 0.6, and the alpha then climbs back to 1. Subclasses build on IsPressed and Update to add their
 * own actions.
 */
package com.dalrorix.match3puzzle.objects.gui.buttons;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.Label;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffect;
import com.dalrorix.match3puzzle.resources.GameSound;

public class Button extends DisplayObject
{
	public Button() {}
	public Button(TextureRegion texture) { SetTexture(texture); }
	
	/**
	 * At DeltaTime 1, recovering from 0.6 to 1 takes 0.4/0.025 = 16 updates.
	 */
	private static final float ALPHA_AFTER_PRESS = 0.6f;
	private static final float ALPHA_SPEED = 0.025f;

	private Label _Label = null;
	private DisplayObject _Image = null;
	/**
	 * Disabling stops both touch handling and alpha recovery, so a disabled button keeps whatever
	 * alpha it had.
	 */
	private boolean _IsDisabled = false;

	@Override
	public void Update()
	{
		super.Update();
		if (!_IsDisabled)
		{
			// UpdateTouchEffect calls IsPressed, so a touch plays the sound here.
			UpdateTouchEffect();
			UpdateAlpha();
		}
	}
	
	public void SetDisabled(boolean state)
	{
		_IsDisabled = state;
	}
	
	public void SetDisabled(boolean state, boolean decreaseAlpha)
	{
		SetDisabled(state);
		// Disabling with decreaseAlpha also dims to ALPHA_AFTER_PRESS. Enabling leaves alpha as is
		// for UpdateAlpha to raise back to 1.
		if (state && decreaseAlpha) { SetAlpha(ALPHA_AFTER_PRESS); }
	}

	private void UpdateTouchEffect()
	{
		if (IsPressed()) { SetAlpha(ALPHA_AFTER_PRESS); }
	}

	private void UpdateAlpha()
	{
		// Works on the button's own alpha, read with GetOwnAlpha.
		if (GetOwnAlpha() < 1)
		{
			SetAlpha(GetOwnAlpha() + ALPHA_SPEED*Globals.DeltaTime);
			// Clamps the overshoot from the last step.
			if (GetOwnAlpha() > 1) { SetAlpha(1); }
		}
	}

	public void SetImage(TextureRegion texture, float scaleCoef) { SetImage(texture,scaleCoef,0.5f,0.5f,null); }

	public void SetImage(TextureRegion texture, float scaleCoef, ShaderEffect effect) { SetImage(texture,scaleCoef,0.5f,0.5f, effect); }

	public void SetImage(TextureRegion texture, float scaleCoef, float cx, float cy, ShaderEffect effect)
	{
		// Replaces any earlier image instead of stacking another child.
		if (_Image != null) { RemoveChild(_Image); _Image = null; }
		_Image = new DisplayObject();
		AddChild(_Image);

		_Image.SetTexture(texture);
		_Image.ScaleToSquare(scaleCoef);
		_Image.SetCenterCoef(cx,cy);
		
		if (effect != null) { _Image.SetShaderEffect(effect); }
	}

	public void SetLabel(BitmapFont font, String text, float cx, float cy)
	{
		// The first call creates the label; later calls reuse it and change its font, text and
		// position.
		if (_Label == null)
		{
			_Label = new Label(font, text);
			AddChild(_Label);
			_Label.SetCenterCoef(cx,cy);
		}
		else 
		{
			_Label.SetFont(font);
			_Label.SetText(text);
			_Label.SetCenterCoef(cx,cy);
		}	
	}
	
	public void SetLabel(BitmapFont font, String text, float cx, float cy, int color)
	{
		SetLabel(font, text, cx, cy);
		// The colour is applied after SetLabel, so the label exists by this point.
		_Label.SetColor(color);
	}
	
	public void SetLabel(BitmapFont font, String text) { SetLabel(font,text,0.5f,0.5f); }

	public void SetLabel(BitmapFont font, String text, float cy) { SetLabel(font,text,0.5f,cy); }

	public boolean IsPressed()
	{
		// Returns true only on an enabled button's just-touched frame. Every such call plays the
		// sound, so calling it twice in one frame plays it twice.
		if (!_IsDisabled && IsJustTouched())
		{
			GameSound.PlaySound(GameSound.SoundButton);
			return true;
		}

		return false;
	}

	/**
	 * An alias for SetLabel with the text and font arguments swapped.
	 */
	public void SetText(String text, BitmapFont font, float cx, float cy) { SetLabel(font, text, cx, cy); }
}
