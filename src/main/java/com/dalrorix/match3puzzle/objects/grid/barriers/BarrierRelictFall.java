/*
 * A relic that blocks its cell and can fall, but ignores crashes, so matches never remove it.
 * After OnFall it stops blocking, and once it reaches its destination it fades out and marks
 * itself for deletion.
 */
package com.dalrorix.match3puzzle.objects.grid.barriers;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemLightning;
import com.dalrorix.match3puzzle.resources.textures.TextureGridObjects;

public class BarrierRelictFall extends Barrier{

	private static final float ALPHA_SPEED = 0.04f;
	private boolean _IsDisappearing = false;
	
	public BarrierRelictFall(int gridX, int gridY) {
		SetTexture(TextureGridObjects.TexRelictFall);
		SetSize(GameProcess.GemSize, GameProcess.GemSize);
		PlaceAtGrid(gridX, gridY);
		
		_Value = 5;
		_IsBlock = true;
		_CanFall = true;
		
		SetShaderEffect(new ShaderEffectGemLightning(0.025f));
	}

	@Override
	public void Crash() {
	
	}
	
	@Override
	public void Update() {
		super.Update();
		
		// Fading waits for IsAtDestination, so the relic finishes moving before it starts to
		// vanish.
		if (_IsDisappearing && IsAtDestination()){
			SetAlpha(GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);
			if (GetAlpha() == 0) SetToDelete();
		}
	}
	
	@Override
	public void OnFall() {
		_IsDisappearing = true;
		_IsBlock = false;
	}

}
