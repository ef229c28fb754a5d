/*
 * A translucent ice layer that needs one crash when weak and two when hard. Crashing hard ice
 * starts a crossfade in which the ice's own alpha falls to zero while a weak-ice overlay rises to
 * the resting alpha. The ice then takes the overlay's texture, restores its alpha and drops the
 * overlay. Weak ice fades to zero and marks itself for deletion on the following update.
 */
package com.dalrorix.match3puzzle.objects.grid.barriers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.resources.textures.TextureGridObjects;

public class Ice extends Barrier{

	private static final float ALPHA_SPEED = 0.04f;
	/**
	 * Resting opacity, and also the level the weak-ice overlay fades up to during a switch.
	 */
	private static final float ALPHA = 0.7f;
	
	public static final int TYPE_WEAK = 0;
	public static final int TYPE_HARD = 1;
	private int _IceType = TYPE_WEAK;
	private boolean _IsDisappearing = false;
	private boolean _IsSwitchingFromHardToWeakIce = false;
	private DisplayObject _TempIce = null;
	
	public Ice(int gridX, int gridY, int type) {
		_IceType = type;
		SetTexture(_IceType == TYPE_WEAK ? TextureGridObjects.TexIceWeak : TextureGridObjects.TexIceHard);
		SetSize(GameProcess.GemSize, GameProcess.GemSize);
		PlaceAtGrid(gridX, gridY);
		SetAlpha(ALPHA);
		
		_Value = _IceType == TYPE_WEAK ? 1 : 2;
	}
	
	@Override
	public void Update() {
		super.Update();
		
		if (_IsSwitchingFromHardToWeakIce) UpdateIceSwitching();
		if (_IsDisappearing) UpdateDisappearing();
	}
	
	private void UpdateDisappearing(){
		if (GetAlpha() > 0) {
			SetAlpha(GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);
			if (GetAlpha() < 0) SetAlpha(0);
		}
		else _IsToDelete = true;
	}
	
	private void UpdateIceSwitching(){
		if (GetAlpha() > 0) {
			SetAlpha(GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);
			if (GetAlpha() < 0) SetAlpha(0);
		}
		if (_TempIce.GetAlpha() < ALPHA) _TempIce.SetAlpha(_TempIce.GetAlpha() + ALPHA_SPEED * Globals.DeltaTime);
		
		// The texture swap waits until both fades are complete, so the visible ice never jumps
		// between textures.
		if (GetAlpha() == 0 && _TempIce.GetAlpha() >= ALPHA) {
			RemoveChild(_TempIce);
			
			SetTexture(_TempIce.GetTexture());
			SetAlpha(ALPHA);
			
			_TempIce = null;
			_IsSwitchingFromHardToWeakIce = false;
		}
	}
	
	@Override
	public void Draw(SpriteBatch spr) {
		super.Draw(spr);
		if (_TempIce != null) _TempIce.Draw(spr);
	}
	
	@Override
	public boolean IsAtDestination() {
		// Reports not at destination while either fade is running, whatever the position.
		return !_IsDisappearing && !_IsSwitchingFromHardToWeakIce;
	}

	@Override
	public void Crash() {
		if (_IceType == TYPE_HARD) {
			_IceType = TYPE_WEAK;
			_IsSwitchingFromHardToWeakIce = true;
			
			InitIceSwitching();
		}
		else 
			_IsDisappearing = true;
	}
	
	private void InitIceSwitching(){
		_TempIce = new DisplayObject(TextureGridObjects.TexIceWeak);
		_TempIce.SetPosition(GetX(), GetY());
		_TempIce.SetSize(GameProcess.GemSize, GameProcess.GemSize);
		_TempIce.SetAlpha(0);
	}
}
