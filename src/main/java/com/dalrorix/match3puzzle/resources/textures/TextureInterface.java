/*
 * Slices the four interface sheets held by Textures into named static regions for buttons, panels,
 * stars, icons, daily-bonus, shop and bonus art. Initialize reads Textures.TexInterfaceA through
 * TexInterfaceD, so it must be called after Textures.LoadTextures, and each region field stays
 * null until then. Each region is given as x, y, width and height in pixels, measured from the
 * sheet's top-left corner. A region keeps a reference to its sheet rather than copying pixels, so
 * every region cut from one sheet draws from that same texture.
 */
package com.dalrorix.match3puzzle.resources.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class TextureInterface
{
    public static TextureRegion TexPanelInterface;
    public static TextureRegion TexStripRed;
    public static TextureRegion TexStripBlue;
    public static TextureRegion TexGridCell;
    public static TextureRegion TexWindow;
    public static TextureRegion TexGemLight;
    public static TextureRegion TexArrowLeft;
    public static TextureRegion TexArrowRight;
    public static TextureRegion TexDailyBonus1;
    public static TextureRegion TexDailyBonus2;
    public static TextureRegion TexDailyBonus3;
    public static TextureRegion TexDailyBonus4;
    public static TextureRegion TexDailyBonus5;
    public static TextureRegion TexDailyBonus6;
    public static TextureRegion TexLight;
    public static TextureRegion TexShine;
    public static TextureRegion TexFade;
    public static TextureRegion TexStarFill;
    public static TextureRegion TexStarEmpty;
    public static TextureRegion TexStarLevel;
    public static TextureRegion TexButtonLevelClosed;
    public static TextureRegion TexButtonLevelOpen;
    public static TextureRegion TexButtonShop;
    public static TextureRegion TexButtonGreen;
    public static TextureRegion TexButtonAchievements;
    public static TextureRegion TexButtonTreasury;
    public static TextureRegion TexButtonVote;
    public static TextureRegion TexButtonMusic;
    public static TextureRegion TexButtonSound;
    public static TextureRegion TexButtonGreenBonus;
    public static TextureRegion TexLogo;
    public static TextureRegion TexButtonBlue;
    public static TextureRegion TexButtonPlay;
    public static TextureRegion TexIconShop;
    public static TextureRegion TexIconTreasury;
    public static TextureRegion TexIconAchievements;
    public static TextureRegion TexIconShopBonuses;
    public static TextureRegion TexButtonQuad;
    public static TextureRegion TexButtonArrow;
    public static TextureRegion TexCoin;
    public static TextureRegion TexShopItemFrame;
    public static TextureRegion TexButtonOrange;
    public static TextureRegion TexButtonMoreGames;
    public static TextureRegion TexButtonFb;
    public static TextureRegion TexHorizontalLightning;
    public static TextureRegion TexVerticalLightning;

    public static TextureRegion TexInAppGold1;
    public static TextureRegion TexInAppGold2;
    public static TextureRegion TexInAppGold3;
    public static TextureRegion TexInAppGold5;
    public static TextureRegion TexInAppGold10;
    public static TextureRegion TexInAppGold15;

    public static TextureRegion TexBonusCrash;
    public static TextureRegion TexBonusSwap;
    public static TextureRegion TexBonusGemColor;
    public static TextureRegion TexBonusGemLightning;
    public static TextureRegion TexBonusBox;
    public static TextureRegion TexBonusBundle;
    public static TextureRegion TexBonusBoxCap;

    public static TextureRegion TexChest;
    public static TextureRegion TexChestLockDown;
    public static TextureRegion TexChestCap;
    public static TextureRegion TexChestLockUp;

    public static ArrayList<TextureRegion> TexSnowList;

    public static void Initialize()
    {
        // The region stores this Texture object itself, so reassigning Textures.TexInterfaceA
        // later does not move regions already built here.
        Texture texInterfaceA = Textures.TexInterfaceA;

        // Closed and open level buttons share a 112-by-132 size on the same row, at x 340..451 and
        // 460..571.
        TexButtonLevelClosed = new TextureRegion(texInterfaceA, 340, 0, 112, 132);
        TexButtonLevelOpen = new TextureRegion(texInterfaceA, 460, 0, 112, 132);
        TexButtonArrow = new TextureRegion(texInterfaceA, 735, 384, 109, 63);
        // Both arrows are 61 by 50. The right arrow sits above the left one, at y 760..809 versus
        // 820..869.
        TexArrowLeft = new TextureRegion(texInterfaceA, 0, 820, 61, 50);
        TexArrowRight = new TextureRegion(texInterfaceA, 0, 760, 61, 50);
        // A 45-pixel square. LoadTexture set linear filtering on the sheet, so if this is drawn
        // larger, neighbouring texels are blended instead of showing as blocks.
        TexFade = new TextureRegion(texInterfaceA, 920, 935, 45, 45);
        // Filled and empty stars are both 85 by 85 at x 580, 100 pixels apart vertically, so
        // either can replace the other at the same drawn size.
        TexStarFill = new TextureRegion(texInterfaceA, 580, 640, 85, 85);
        TexStarEmpty = new TextureRegion(texInterfaceA, 580, 740, 85, 85);
        // The panel and the red strip are both 600 pixels tall, while the blue strip is 545 tall
        // and 17 wide.
        TexPanelInterface = new TextureRegion(texInterfaceA, 0, 0, 235, 600);
        TexStripRed = new TextureRegion(texInterfaceA, 250, 0, 21, 600);
        TexStripBlue = new TextureRegion(texInterfaceA, 300, 0, 17, 545);
        TexStarLevel = new TextureRegion(texInterfaceA, 350, 150, 20, 19);
        TexButtonShop = new TextureRegion(texInterfaceA, 390, 150, 90, 75);
        TexButtonGreen = new TextureRegion(texInterfaceA, 340, 240, 201, 76);
        TexButtonAchievements = new TextureRegion(texInterfaceA, 560, 140, 131, 107);
        TexButtonTreasury = new TextureRegion(texInterfaceA, 560, 260, 131, 107);
        TexButtonVote = new TextureRegion(texInterfaceA, 700, 340, 164, 147);
        TexButtonMusic = new TextureRegion(texInterfaceA, 340, 350, 80, 80);
        TexButtonSound = new TextureRegion(texInterfaceA, 440, 350, 80, 80);
        TexButtonGreenBonus = new TextureRegion(texInterfaceA, 600, 10, 169, 76);
        TexLogo = new TextureRegion(texInterfaceA, 120, 630, 438, 199);
        TexButtonBlue = new TextureRegion(texInterfaceA, 720, 140, 160, 93);
        TexButtonPlay = new TextureRegion(texInterfaceA, 350, 460, 294, 110);
        TexButtonFb = new TextureRegion(texInterfaceA, 780, 0, 57, 58);
        TexButtonMoreGames = new TextureRegion(texInterfaceA, 700, 540, 123, 94);

        Texture texInterfaceB = Textures.TexInterfaceB;

        // Sheet B contributes only four regions. The 78-pixel grid cell starts at the sheet
        // origin.
        TexGridCell = new TextureRegion(texInterfaceB, 0, 0, 78, 78);
        TexWindow = new TextureRegion(texInterfaceB, 460, 0, 550, 436);
        TexGemLight = new TextureRegion(texInterfaceB, 0, 100, 180, 180);
        TexButtonOrange = new TextureRegion(texInterfaceB, 162, 9, 256, 75);

        Texture texInterfaceC = Textures.TexInterfaceC;

        // The six daily-bonus regions differ in size, from 126 by 135 up to 175 by 176. Code that
        // shows them at one common size has to scale each one separately.
        TexDailyBonus1 = new TextureRegion(texInterfaceC, 500, 0, 126, 135);
        TexDailyBonus2 = new TextureRegion(texInterfaceC, 640, 0, 158, 167);
        TexDailyBonus3 = new TextureRegion(texInterfaceC, 810, 0, 172, 163);
        TexDailyBonus4 = new TextureRegion(texInterfaceC, 480, 180, 169, 148);
        TexDailyBonus5 = new TextureRegion(texInterfaceC, 810, 170, 167, 173);
        TexDailyBonus6 = new TextureRegion(texInterfaceC, 470, 350, 175, 176);
        TexLight = new TextureRegion(texInterfaceC, 0, 580, 190, 190);
        TexShine = new TextureRegion(texInterfaceC, 690, 250, 100, 100);
        TexButtonQuad = new TextureRegion(texInterfaceC, 280, 730, 165, 143);
        TexIconShop = new TextureRegion(texInterfaceC, 0, 830, 108, 111);
        TexIconTreasury = new TextureRegion(texInterfaceC, 120, 830, 108, 111);
        TexIconAchievements = new TextureRegion(texInterfaceC, 470, 830, 108, 111);
        TexIconShopBonuses = new TextureRegion(texInterfaceC, 280, 900, 124, 98);
        TexShopItemFrame = new TextureRegion(texInterfaceC, 630, 600, 256, 256);
        // The horizontal and vertical lightning regions have the same dimensions swapped, 400 by
        // 57 and 57 by 400. One lies along the bottom of sheet C (y 940..996) and the other down
        // its right side (x 920..976).
        TexHorizontalLightning = new TextureRegion(texInterfaceC, 600, 940, 400, 57);
        TexVerticalLightning = new TextureRegion(texInterfaceC, 920, 420, 57, 400);

        Texture texInterfaceD = Textures.TexInterfaceD;

        TexCoin = new TextureRegion(texInterfaceD, 0, 245, 161, 161);
        TexBonusCrash = new TextureRegion(texInterfaceD, 0, 0, 188, 143);
        TexBonusSwap = new TextureRegion(texInterfaceD, 200, 0, 159, 134);
        TexBonusGemColor = new TextureRegion(texInterfaceD, 370, 0, 153, 149);
        TexBonusGemLightning = new TextureRegion(texInterfaceD, 530, 0, 156, 174);
        // The six purchase images carry suffixes 1, 2, 3, 5, 10 and 15. Their sizes do not grow
        // steadily: suffix 10 is the largest at 276 by 267, and suffix 15 is 250 by 244.
        TexInAppGold1 = new TextureRegion(texInterfaceD, 0, 420, 187, 162);
        TexInAppGold2 = new TextureRegion(texInterfaceD, 200, 420, 165, 182);
        TexInAppGold3 = new TextureRegion(texInterfaceD, 420, 250, 219, 208);
        TexInAppGold5 = new TextureRegion(texInterfaceD, 680, 250, 222, 250);
        TexInAppGold10 = new TextureRegion(texInterfaceD, 380, 500, 276, 267);
        TexInAppGold15 = new TextureRegion(texInterfaceD, 50, 650, 250, 244);

        TexBonusBundle = new TextureRegion(texInterfaceD, 700, 550, 200, 175);

        // The box and its cap are separate regions, so they can be positioned independently. The
        // cap is 250 by 66, narrower than the 370-pixel box.
        TexBonusBox = new TextureRegion(texInterfaceD, 340, 800, 370, 194);
        TexBonusBoxCap = new TextureRegion(texInterfaceD, 740, 790, 250, 66);
    }
}
