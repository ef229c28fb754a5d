/*
 * Base for shader effects: a subclass picks its ShaderProgram via SetShader, then each
 * UpdateShader call pushes uniforms through Put and Puti. Both look up the uniform location by
 * name on every call and dereference the stored program, so SetShader must run first.
 */
package com.dalrorix.match3puzzle.objects.shader_effects;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class ShaderEffect 
{
	private ShaderProgram _Shader = null;
	
	protected void SetShader(ShaderProgram shader)
	{
		_Shader = shader;
	}
	
	public ShaderProgram GetShader()
	{
		return _Shader;
	}
	
	protected void Put(String location, float value)
	{
		_Shader.setUniformf(_Shader.getUniformLocation(location), value); 
	}
	
	protected void Puti(String location, int value)
	{
		_Shader.setUniformi(_Shader.getUniformLocation(location), value); 
	}
	
	public abstract void UpdateShader();
}
