/*
 * Animates the gem lightning shader: each update binds the displacement texture on unit 1,
 * advances a phase wrapped to 0..2π, and sets u_dt and u_texture_disp.
 */
package com.dalrorix.match3puzzle.objects.shader_effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.dalrorix.match3puzzle.resources.Shaders;
import com.dalrorix.match3puzzle.resources.textures.Textures;

public class ShaderEffectGemLightning extends ShaderEffect
{
	private float _Dt;
	private float _Speed;
	
	public ShaderEffectGemLightning(float speed)
	{
		SetShader(Shaders.ShaderGemLightning);
		_Speed = speed;
	}
	
	@Override
	public void UpdateShader() 
	{
		Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
		Textures.TexDisplacement.bind();
		// Unit 0 is made active again so that later texture binds go to the main unit.
		Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
		
		// The phase grows by a fixed step per call, not per second, so its rate follows the frame
		// rate.
		_Dt += _Speed;
		if (_Dt >= 2 * Math.PI) _Dt -= 2 * Math.PI;
		
		Put("u_dt", _Dt);
		Puti("u_texture_disp", 1);
	}
}
