/*
 * Animates a horizontal or vertical lightning shader chosen at construction. A random seed, a
 * speed in 0.015..0.03 and a part size in 0.05..0.15 make each bolt differ. Each update advances
 * the phase and binds the displacement texture on unit 1.
 */
package com.dalrorix.match3puzzle.objects.shader_effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.dalrorix.match3puzzle.resources.Shaders;
import com.dalrorix.match3puzzle.resources.textures.Textures;

public class ShaderEffectLightning extends ShaderEffect
{
	private float _PartSize;
	private float _Dt;
	private float _Speed;
	private float _RandomCoef;
	
	public ShaderEffectLightning(boolean horizontal)
	{
		SetShader(horizontal ? Shaders.ShaderHorizontalLightning : Shaders.ShaderVerticalLightning);
		_RandomCoef = (float)Math.random();
		_Speed = 0.015f + (float)Math.random() * 0.015f;
		_PartSize = 0.05f + (float)Math.random() * 0.100f;
	}
	
	@Override
	public void UpdateShader() 
	{
		_Dt += _Speed;
		// Subtracting one full turn keeps the phase in 0..2π; for example, 6.29 becomes about
		// 0.0068.
		if (_Dt >= 2 * Math.PI) _Dt -= 2 * Math.PI;
		
		Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
		Textures.TexDisplacement.bind();
		Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
		
		Put("u_dt", _Dt);
		Put("u_random", _RandomCoef);
		Put("u_part_size", _PartSize);
		// The value 1 matches texture unit 1, where the displacement texture was bound above.
		Puti("u_texture_disp", 1);
	}
	
	
}
