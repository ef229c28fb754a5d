/*
 * Loads eleven images from the internal graphics folder into static Texture fields.
 * InitializeTextureAtlases then has the three region classes cut named regions from them, and it
 * must come second because those classes read these fields.
 */
package com.dalrorix.match3puzzle.resources.textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Textures
{
    public static Texture TexBackgroundGame;
    public static Texture TexBackgroundMenu;
    public static Texture TexBackgroundMenuGirl;
    public static Texture TexGems;
    public static Texture TexInterfaceA;
    public static Texture TexInterfaceB;
    public static Texture TexInterfaceC;
    public static Texture TexInterfaceD;
    public static Texture TexTwitter;
    public static Texture TexTreasuresA;
    public static Texture TexDisplacement;

    /**
     * A Texture is uploaded to the GPU when created, so this must run on the libGDX rendering
     * thread after the application has started.
     */
    public static void LoadTextures()
    {
        TexBackgroundGame = LoadTexture("Background.jpg");
        TexBackgroundMenu = LoadTexture("BackgroundMenu.jpg");
        TexBackgroundMenuGirl = LoadTexture("BackgroundMenuGirl.jpg");
        TexGems = LoadTexture("Gems.png");
        TexInterfaceA = LoadTexture("InterfaceA.png");
        TexInterfaceB = LoadTexture("InterfaceB.png");
        TexInterfaceC = LoadTexture("InterfaceC.png");
        TexInterfaceD = LoadTexture("InterfaceD.png");
        TexTwitter = LoadTexture("Twitter.png");
        TexTreasuresA = LoadTexture("TreasuresA.png");
        TexDisplacement = LoadTexture("Displacement.jpg");
    }

    public static void InitializeTextureAtlases()
    {
        TextureInterface.Initialize();
        TextureGridObjects.Initialize();
        TextureTreasures.Initialize();
    }

    /**
     * Prefixes the name with "graphics/" and resolves it as an internal file, so "Gems.png"
     * becomes graphics/Gems.png. A missing file makes the Texture constructor throw. Linear
     * filtering blends texels when the image is drawn scaled.
     */
    private static Texture LoadTexture(String path)
    {
        Texture returnValue = new Texture(Gdx.files.internal("graphics/" + path));
        returnValue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return returnValue;
    }
}
