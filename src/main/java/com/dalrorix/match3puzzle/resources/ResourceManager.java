/*
 * Loads textures, atlases, fonts, music, sounds, shaders and particles in one call; it must run
 * before any of their static fields are used.
 */
package com.dalrorix.match3puzzle.resources;

import com.dalrorix.match3puzzle.resources.textures.Textures;

public class ResourceManager
{
	public static void LoadResources()
	{
		Textures.LoadTextures();
		Textures.InitializeTextureAtlases();
		Fonts.LoadFonts();
		GameSound.LoadMusic();
		GameSound.LoadSound();
		Shaders.LoadShaders();
		Particles.LoadParticles();
	}
}
