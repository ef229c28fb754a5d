/*
 * Builds the sprite shader programs from paired vertex and fragment files under shaders/, plus the
 * default SpriteBatch shader. It keeps them in static fields for drawing code to pick from.
 */
package com.dalrorix.match3puzzle.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Shaders
{
	public static ShaderProgram ShaderDefault;
	public static ShaderProgram ShaderHorizontalBonus;
	public static ShaderProgram ShaderVerticalBonus;
	public static ShaderProgram ShaderSplashBonus;
	public static ShaderProgram ShaderColorBonus;
	public static ShaderProgram ShaderGemLightning;
	public static ShaderProgram ShaderHorizontalAppearing;
	public static ShaderProgram ShaderHorizontalLightning;
	public static ShaderProgram ShaderVerticalLightning;
	public static ShaderProgram ShaderHorizontalLight;
	
	
	public static void LoadShaders()
	{
		// The default comes from SpriteBatch rather than from a file, so it needs no shader
		// assets.
		ShaderDefault = SpriteBatch.createDefaultShader();
		ShaderHorizontalBonus = LoadShader("HorizontalBonus");
		ShaderHorizontalLight = LoadShader("HorizontalLight");
		ShaderVerticalBonus = LoadShader("VerticalBonus");
		ShaderSplashBonus = LoadShader("SplashBonus");
		ShaderColorBonus = LoadShader("ColorBonus");
		ShaderGemLightning = LoadShader("GemLightning");
		ShaderHorizontalAppearing = LoadShader("HorizontalAppearing");
		ShaderHorizontalLightning = LoadShader("HorizontalLightning");
		ShaderVerticalLightning = LoadShader("VerticalLightning");
		
		// Only the vertical lightning program's log is printed to standard output; the logs of the
		// other programs are not shown.
		System.out.println(ShaderVerticalLightning.getLog());
	}
	
	/**
	 * The name selects both files, so "SplashBonus" reads shaders/SplashBonus.vert and
	 * shaders/SplashBonus.frag.
	 */
	private static ShaderProgram LoadShader(String name)
	{
		return new ShaderProgram(Gdx.files.internal("shaders/"+name+".vert"), Gdx.files.internal("shaders/"+name+".frag"));
	}
}
