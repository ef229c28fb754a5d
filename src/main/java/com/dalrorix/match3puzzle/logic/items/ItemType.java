/*
 * Defines integer ids for shop items and maps each id to its image, localized description, price
 * and payout. Ids fall into ranges: bonuses 0 to 3, coins 4, gold packs 100 to 105, and bundles
 * 200 to 201. IsBonus and IsBundle test those ranges. Each lookup switches on the id and falls
 * back to null, an empty string or zero for ids it does not cover, so callers check the category
 * first, as the method comments ask.
 */
package com.dalrorix.match3puzzle.logic.items;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrorix.match3puzzle.logic.game_logic.Economics;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class ItemType
{
    /**
     * NUM_OF_ITEMS equals the count of ids 0 to 4, which are the four bonuses plus ITEM_COINS.
     */
    public static final int NUM_OF_BONUSES = 4;
    public static final int NUM_OF_IN_APPS = 6;
    public static final int NUM_OF_ITEMS = 5;

    /**
     * -1 lies outside every range, so IsBonus and IsBundle return false for it.
     */
    public static final int ITEM_NULL = -1;

    //bonuses
    public static final int ITEM_FIRST_BONUS = 0;
    public static final int ITEM_BONUS_CRASH = 0;
    public static final int ITEM_BONUS_SWAP = 1;
    public static final int ITEM_BONUS_LIGHTNING = 2;
    public static final int ITEM_BONUS_COLOR = 3;
    public static final int ITEM_LAST_BONUS = 3;

    public static final int ITEM_FIRST_BUNDLE = 200;
    //bundles
    public static final int ITEM_BONUS_BUNDLE_5 = 200;
    public static final int ITEM_BONUS_BUNDLE_10 = 201;
    public static final int ITEM_LAST_BUNDLE = 201;

    public static final int ITEM_FIRST_IN_APP = 100;
    //in apps
    public static final int ITEM_IN_APP_GOLD_1 = 100;
    public static final int ITEM_IN_APP_GOLD_2 = 101;
    public static final int ITEM_IN_APP_GOLD_3 = 102;
    public static final int ITEM_IN_APP_GOLD_5 = 103;
    public static final int ITEM_IN_APP_GOLD_10 = 104;
    public static final int ITEM_IN_APP_GOLD_15 = 105;
    public static final int ITEM_LAST_IN_APP = 105;

    /**
     * 4 sits just past ITEM_LAST_BONUS, so IsBonus returns false for coins.
     */
    public static final int ITEM_COINS = 4;

    public static TextureRegion GetItemImage(int id)
    {
        switch(id)
        {
            //items
            case ITEM_COINS: return TextureInterface.TexCoin;
            //in apps
            case ITEM_IN_APP_GOLD_1: return TextureInterface.TexInAppGold1;
            case ITEM_IN_APP_GOLD_2: return TextureInterface.TexInAppGold2;
            case ITEM_IN_APP_GOLD_3: return TextureInterface.TexInAppGold3;
            case ITEM_IN_APP_GOLD_5: return TextureInterface.TexInAppGold5;
            case ITEM_IN_APP_GOLD_10: return TextureInterface.TexInAppGold10;
            case ITEM_IN_APP_GOLD_15: return TextureInterface.TexInAppGold15;
            //bonuses
            case ITEM_BONUS_CRASH: return TextureInterface.TexBonusCrash;
            case ITEM_BONUS_SWAP: return TextureInterface.TexBonusSwap;
            case ITEM_BONUS_LIGHTNING: return TextureInterface.TexBonusGemLightning;
            case ITEM_BONUS_COLOR: return TextureInterface.TexBonusGemColor;
            //bundles
            case ITEM_BONUS_BUNDLE_5:
            case ITEM_BONUS_BUNDLE_10: return TextureInterface.TexBonusBundle;
        }

        // Ids without a case, ITEM_NULL included, give null, so callers must handle a missing
        // image.
        return null;
    }

    public static String GetItemDescription(int id)
    {
        // Only coins, bonuses and bundles have a case; gold pack ids fall through and yield this
        // empty string.
        String description = "";

        switch(id)
        {
            case ITEM_COINS: description = Vocab.TextGold[Vocab.Lang]; break;
            //bonuses
            case ITEM_BONUS_CRASH: description = Vocab.TextBonusCrashDescription[Vocab.Lang]; break;
            case ITEM_BONUS_SWAP: description = Vocab.TextBonusSwapDescription[Vocab.Lang]; break;
            case ITEM_BONUS_LIGHTNING: description = Vocab.TextBonusLightningDescription[Vocab.Lang]; break;
            case ITEM_BONUS_COLOR: description = Vocab.TextBonusColorDescription[Vocab.Lang]; break;
            //bundles
            case ITEM_BONUS_BUNDLE_5: description = Vocab.TextDescriptionBonusBundle[Vocab.Lang].replace("%", "5"); break;
            case ITEM_BONUS_BUNDLE_10: description = Vocab.TextDescriptionBonusBundle[Vocab.Lang].replace("%", "10"); break;
        }

        return description;
    }

    public static int GetItemCost(int id)
    {
        // Results come in two units: gold packs give the small number matching Economics'
        // COINS_PER_n_DOLLAR(S) names, while bonuses and bundles give coin prices. Coins and
        // unknown ids cost 0.
        int cost = 0;
        switch(id)
        {
            //in apps
            case ITEM_IN_APP_GOLD_1: cost = 1; break;
            case ITEM_IN_APP_GOLD_2: cost = 2; break;
            case ITEM_IN_APP_GOLD_3: cost = 3; break;
            case ITEM_IN_APP_GOLD_5: cost = 5; break;
            case ITEM_IN_APP_GOLD_10: cost = 10; break;
            case ITEM_IN_APP_GOLD_15: cost = 15; break;
            //bonuses
            case ITEM_BONUS_CRASH: cost = Economics.BONUS_CRASH_COST; break;
            case ITEM_BONUS_SWAP: cost = Economics.BONUS_SWAP_COST; break;
            case ITEM_BONUS_LIGHTNING: cost = Economics.BONUS_LIGHTNING_COST; break;
            case ITEM_BONUS_COLOR: cost = Economics.BONUS_COLOR_COST; break;
            //bundles
            case ITEM_BONUS_BUNDLE_5: cost = Economics.BONUS_BUNDLE_5_COST; break;
            case ITEM_BONUS_BUNDLE_10: cost = Economics.BONUS_BUNDLE_10_COST; break;
        }
        return cost;
    }

    //before use - check if it's in_app
    public static int GetGoldRewardForInApp(int id)
    {
        // Any id that is not a gold pack returns 0 coins.
        int reward = 0;
        switch(id)
        {
            //in apps
            case ITEM_IN_APP_GOLD_1: reward = Economics.COINS_PER_1_DOLLAR; break;
            case ITEM_IN_APP_GOLD_2: reward = Economics.COINS_PER_2_DOLLARS; break;
            case ITEM_IN_APP_GOLD_3: reward = Economics.COINS_PER_3_DOLLARS; break;
            case ITEM_IN_APP_GOLD_5: reward = Economics.COINS_PER_5_DOLLARS; break;
            case ITEM_IN_APP_GOLD_10: reward = Economics.COINS_PER_10_DOLLARS; break;
            case ITEM_IN_APP_GOLD_15: reward = Economics.COINS_PER_15_DOLLARS; break;
        }
        return reward;
    }

    //before use - check if it's in_app
    public static String GetInAppGoldId(int id)
    {
        // Each gold pack maps to a fixed string key; any other id gives an empty string.
        String goldId = "";
        switch(id)
        {
            //in apps
            case ITEM_IN_APP_GOLD_1: goldId = "gold_per_1_dollar"; break;
            case ITEM_IN_APP_GOLD_2: goldId = "gold_per_2_dollars"; break;
            case ITEM_IN_APP_GOLD_3: goldId = "gold_per_3_dollars"; break;
            case ITEM_IN_APP_GOLD_5: goldId = "gold_per_5_dollars"; break;
            case ITEM_IN_APP_GOLD_10: goldId = "gold_per_10_dollars"; break;
            case ITEM_IN_APP_GOLD_15: goldId = "gold_per_15_dollars"; break;
        }
        return goldId;
    }

    //before use - check if it's bundle
    public static int GetBundleValue(int id)
    {
        // Any id that is not a bundle gives 0.
        int val = 0;
        switch(id)
        {
            case ITEM_BONUS_BUNDLE_5: val = 5; break;
            case ITEM_BONUS_BUNDLE_10: val = 10; break;
        }
        return val;
    }

    public static boolean IsBundle(int id)
    {
        // Both ends are inclusive, so only 200 and 201 match.
        return (id >= ItemType.ITEM_FIRST_BUNDLE && id <= ItemType.ITEM_LAST_BUNDLE);
    }

    public static boolean IsBonus(int id)
    {
        // Inclusive range 0 to 3, which keeps ITEM_COINS (4) out.
        return (id >= ItemType.ITEM_FIRST_BONUS && id <= ItemType.ITEM_LAST_BONUS);
    }
}
