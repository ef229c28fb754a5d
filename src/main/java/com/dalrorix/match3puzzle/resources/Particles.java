/*
 * Loads one gem particle effect from its file and hands out copies of it.
 */
package com.dalrorix.match3puzzle.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class Particles
{
	private static ParticleEffect ParticleEffectGem;
	public static void LoadParticles()
	{
		ParticleEffectGem = new ParticleEffect();
		ParticleEffectGem.load(Gdx.files.internal("particles/Gem.pt"), Gdx.files.internal("particles/"));
	}
	
	public static ParticleEffect GetGemParticleEffect()
	{
		// Each caller gets its own copy, so the loaded template itself is never played or changed.
		return new ParticleEffect(ParticleEffectGem);
	}
}
