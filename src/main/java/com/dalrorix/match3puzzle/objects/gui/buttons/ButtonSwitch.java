/*
 * A toggle button that stores its on/off state in its alpha: 1 means on and 0.5 means off.
 */
package com.dalrorix.match3puzzle.objects.gui.buttons;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrorix.match3puzzle.resources.GameSound;

public class ButtonSwitch extends Button
{
	public final static float ALPHA_WHEN_DISABLED = 0.5f;
	 
	public ButtonSwitch(TextureRegion texture) 
	{ 
		SetTexture(texture);
		// Disabling turns off Button's touch dimming and alpha recovery, which would otherwise
		// push 0.5 back up to 1 and change the state.
		SetDisabled(true);
	}
	
	@Override
	public boolean IsPressed()
	{
		// Ignores the disabled flag, so the switch can still be toggled while Button's automatic
		// effects stay off.
		if (IsJustTouched())	
		{ 
			GameSound.PlaySound(GameSound.SoundButton);	
			SwitchState(); 
			return true; 
		}
		
		return false;
	}
	
	private void SwitchState()
	{
		// An alpha of exactly 0.5 turns the switch on; any other value turns it off.
		if (GetAlpha() == ALPHA_WHEN_DISABLED) { SetAlpha(1); }
		else { SetAlpha(ALPHA_WHEN_DISABLED); }
	}
	
	public boolean IsActive() { return (GetAlpha() == 1); }
	
	public void SetState(boolean state)
	{
		if (state) { SetAlpha(1); }
		else { SetAlpha(ALPHA_WHEN_DISABLED); }
	}
}
