/*
 * Loads four bitmap fonts into static fields, choosing a larger font file on screens taller than
 * 480 pixels unless a dev flag forces the small files.
 */
package com.dalrorix.match3puzzle.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dalrorix.match3puzzle.logic.Globals;

public class Fonts
{
	public static BitmapFont FontMedium;
	public static BitmapFont FontSmall;
	public static BitmapFont FontLarge;
	public static BitmapFont FontGradient;
	
	public static void LoadFonts()
	{
		FontMedium = LoadFont("Medium");
		FontSmall = LoadFont("Small");
		FontLarge = LoadFont("Large");
		FontGradient = LoadFont("Gradient");
	}
	

	private static BitmapFont LoadFont(String fontName)
	{
		// Screens taller than 480 pixels use the large ("L") variant of the font
		boolean large = (Gdx.graphics.getHeight() > 480);
		
		if(Globals.DevSmallFonts) large = false;  //Dev setting
		
		// For "Small" on a 720-pixel-tall screen this loads fonts/FontSmallL.fnt; at exactly 480
		// pixels it loads fonts/FontSmall.fnt.
		return new BitmapFont(Gdx.files.internal("fonts/Font"+fontName+(large? "L" : "")+".fnt"));
	}
}
