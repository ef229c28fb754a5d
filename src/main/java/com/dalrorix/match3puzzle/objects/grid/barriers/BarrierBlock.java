/*
 * A breakable block with three strengths, where each crash steps it down by one and the weakest
 * stops blocking and fades out before flagging itself for deletion. When a crash weakens a
 * stronger block, the previous texture is kept as an overlay that fades out, and Draw paints it
 * after the block so the change shows.
 */
package com.dalrorix.match3puzzle.objects.grid.barriers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalrorix.match3puzzle.resources.textures.TextureGridObjects;

public class BarrierBlock extends Barrier{
	
	private static final float ALPHA_SPEED = 0.07f;
	
	public static final int TYPE_WEAK = 0;
	public static final int TYPE_MEDIUM = 1;
	public static final int TYPE_HARD = 2;
	
	private int _Type = TYPE_WEAK;
	
	public static final int STATE_NORMAL = 0;
	public static final int STATE_SWITCHING_IMAGE = 1;
	public static final int STATE_DISAPPEARING = 2;
	private int _State = STATE_NORMAL;
	
	private DisplayObject _SwitchingImage = null;
	
	public BarrierBlock(int type, int gridX, int gridY) {
		_Type = type;
		SetBlockTexture();
		
		SetSize(GameProcess.GemSize,GameProcess.GemSize);
		PlaceAtGrid(gridX, gridY);
		
		// Difficulty is one more than the strength, so weak gives 1, medium 2 and hard 3, which is
		// also the number of crashes before the block starts fading.
		_Value = _Type + 1;
		_IsBlock = true;
		_IsCrashedBySplash = true;
		
		// Each block gets random glint parameters, so neighbouring blocks do not shimmer in step.
		SetShaderEffect(new ShaderEffectGemHorizontalLight(0.15f + 0.1f * (float)Math.random(),
				0.05f + 0.05f * (float)Math.random(), 10 + 25 * (float)Math.random()));
	}
	
	private void SetBlockTexture(){
		switch (_Type) {
		case TYPE_WEAK:SetTexture(TextureGridObjects.TexBlockWeak); break;
		case TYPE_MEDIUM:SetTexture(TextureGridObjects.TexBlockMedium); break;
		case TYPE_HARD:SetTexture(TextureGridObjects.TexBlockHard); break;
		}
	}
	
	@Override
	public void Crash() {
		
		switch(_Type){
		case TYPE_WEAK: _IsBlock = false; _State = STATE_DISAPPEARING; break;
		// GetTexture still returns the old strength's texture here because SetBlockTexture runs
		// only after the switch, and that old texture is what the overlay fades out.
		case TYPE_MEDIUM: _Type = TYPE_WEAK; InitSwitchingImage(GetTexture()); break;
		case TYPE_HARD: _Type = TYPE_MEDIUM; InitSwitchingImage(GetTexture()); break;
		}
		
		SetBlockTexture();
	}
	
	private void InitSwitchingImage(TextureRegion texture){
		_SwitchingImage = new DisplayObject(texture);
		_SwitchingImage.SetSize(GameProcess.GemSize, GameProcess.GemSize);
		_SwitchingImage.SetPosition(GetX(), GetY());
		
		_State = STATE_SWITCHING_IMAGE;
	}
	
	@Override
	public void Update() {
		super.Update();
		
		switch(_State){
		case STATE_SWITCHING_IMAGE: 
			_SwitchingImage.SetAlpha(_SwitchingImage.GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);
			if (_SwitchingImage.GetAlpha() == 0){_SwitchingImage = null; _State = STATE_NORMAL;}
			break;
			
		case STATE_DISAPPEARING:
			SetAlpha(GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);
			// Deletion waits for the fade to finish, but IsBlock turned false at the crash, so the
			// cell stops blocking at once.
			if (GetAlpha() == 0) _IsToDelete = true;
			break;
		}
	}
	
	@Override
	public void Draw(SpriteBatch spr) {
		super.Draw(spr);
		if (_SwitchingImage != null) _SwitchingImage.Draw(spr);
	}

}
