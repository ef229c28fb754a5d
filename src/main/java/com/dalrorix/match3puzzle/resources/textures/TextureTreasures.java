/*
 * Cuts twelve variously sized treasure images from the TreasuresA sheet into an array indexed 0 to
 * 11. It reads Textures.TexTreasuresA, so Textures.LoadTextures must run first.
 */
package com.dalrorix.match3puzzle.resources.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureTreasures
{
    public static TextureRegion[] TexTreasures;

    public static void Initialize()
    {
        //TreasuresA.png
        Texture texA = Textures.TexTreasuresA;
        // Every call allocates a new array, so callers holding the old array keep the old regions.
        // Any index outside 0..11 throws ArrayIndexOutOfBoundsException.
        TexTreasures = new TextureRegion[12];
        // Indices do not follow sheet position. For example, entry 0 lies at (798, 377), while
        // entry 7 is the top-left image at (17, 1).
        TexTreasures[0] = new TextureRegion(texA, 798, 377, 205, 253);
        TexTreasures[1] = new TextureRegion(texA, 270, 15, 223, 379);
        TexTreasures[2] = new TextureRegion(texA, 532, 13, 241, 248);
        TexTreasures[3] = new TextureRegion(texA, 812, 6, 200, 333);
        TexTreasures[4] = new TextureRegion(texA, 22, 404, 222, 340);
        TexTreasures[5] = new TextureRegion(texA, 281, 423, 228, 305);
        TexTreasures[6] = new TextureRegion(texA, 560, 336, 217, 321);
        TexTreasures[7] = new TextureRegion(texA, 17, 1, 216, 364);
        TexTreasures[8] = new TextureRegion(texA, 16, 801, 219, 154);
        TexTreasures[9] = new TextureRegion(texA, 281, 771, 196, 197);
        TexTreasures[10] = new TextureRegion(texA, 531, 673, 214, 322);
        TexTreasures[11] = new TextureRegion(texA, 771, 662, 222, 349);
    }
}
