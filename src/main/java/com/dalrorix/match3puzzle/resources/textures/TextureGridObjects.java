/*
 * Cuts 128-by-128 board overlay tiles out of the shared gem sheet into static fields, which stay
 * null until Initialize runs after Textures.LoadTextures.
 */
package com.dalrorix.match3puzzle.resources.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureGridObjects
{
    public static TextureRegion TexIceWeak;
    public static TextureRegion TexIceHard;

    public static TextureRegion TexChain;

    public static TextureRegion TexBlockWeak;
    public static TextureRegion TexBlockMedium;
    public static TextureRegion TexBlockHard;

    public static TextureRegion TexRelictFall;

    public static void Initialize()
    {
        TexIceWeak = new TextureRegion(Textures.TexGems, 700, 280, 128, 128);
        TexIceHard = new TextureRegion(Textures.TexGems, 840, 280, 128, 128);

        TexChain = new TextureRegion(Textures.TexGems, 550, 420, 128, 128);

        // The three block tiles share one row, 2 pixels apart: x 570..697, then 700..827, then
        // 830..957.
        TexBlockWeak = new TextureRegion(Textures.TexGems, 570, 130, 128, 128);
        TexBlockMedium = new TextureRegion(Textures.TexGems, 700, 130, 128, 128);
        TexBlockHard = new TextureRegion(Textures.TexGems, 830, 130, 128, 128);

        TexRelictFall = new TextureRegion(Textures.TexGems, 550, 280, 128, 128);
    }
}
