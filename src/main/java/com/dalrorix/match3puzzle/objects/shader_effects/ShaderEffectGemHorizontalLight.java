/*
 * Drives a looping horizontal light sweep: u_dt advances by speed times frame delta time from
 * minus delay up to one plus delay, then wraps back. Once SetEnding(true) is called it holds at
 * the end instead.
 */
package com.dalrorix.match3puzzle.objects.shader_effects;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.resources.Shaders;

public class ShaderEffectGemHorizontalLight extends ShaderEffect
{
	private float _Dt;
	private float _DtSpeed;
	private float _LightDistance;
	private float _DelayOffset = 0.75f;
	private boolean _IsEnding = false;
	
	public ShaderEffectGemHorizontalLight(float lightDistance, float speed, float delay)
	{
		_Dt = -_DelayOffset;
		_DtSpeed = 0.02f;
		
		SetShader(Shaders.ShaderHorizontalLight);
		_LightDistance = lightDistance;
		_DtSpeed = speed;
		_DelayOffset = delay;
		_Dt = -_DelayOffset;
	}
	
	@Override
	public void UpdateShader()
	{
		_Dt += _DtSpeed * Globals.DeltaTime;
		// With delay 0.75, _Dt runs from -0.75 to 1.75; on reaching 1.75 it restarts at -0.75, or
		// stays clamped at 1.75 while ending.
		if (_Dt >= 1 + _DelayOffset)
		{
			if (!_IsEnding)
				_Dt = -_DelayOffset;
			else
				_Dt = 1 + _DelayOffset;
		}
		Put("u_dt", _Dt); 
		Put("u_light_distance", _LightDistance); 
	}
	
	public void SetEnding(boolean state)
	{
		_IsEnding = state;
	}
}
