/*
 * Drives the shop window by taps to check coin purchases of bonus items and bundles, and gold
 * bought through the in-app billing service. Too few coins shows a text window and moves the shop
 * to its gold tab. With the plain Start, a paid result is not credited. PaidStore, passed to
 * Start, records each SKU under a token and lists it in getPurchases until consumePurchase removes
 * it, so an empty store means the purchase was consumed. The second test also buys disable_ad from
 * the arcade scene and checks that its button is gone.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.PlayStoreStandIn;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowShop;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopTest
{
    /** A store whose purchases go through: the test's own, bound in place of the unpaid stand-in. */
    private static class PaidStore extends IInAppBillingService.Stub
    {
        /**
         * Maps each unconsumed purchase token to its SKU; LinkedHashMap keeps insertion order, so
         * the item and data lists in getPurchases line up index by index.
         */
        final Map<String, String> Owned = new LinkedHashMap<String, String>();

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload)
        {
            // The SKU is owned as soon as the buy intent is asked for, before any result comes
            // back.
            Owned.put("token-" + sku, sku);
            Bundle result = new Bundle();
            // The shop gets a PendingIntent under BUY_INTENT; the test delivers the purchase
            // result itself through Host.Return.
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("test.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
        {
            Bundle result = new Bundle();
            // Both lists are built from the same map in the same order, so index i of each
            // describes the same purchase.
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(Owned.values()));
            ArrayList<String> data = new ArrayList<String>();
            for (Map.Entry<String, String> owned : Owned.entrySet()) data.add(Purchase(owned.getValue(), owned.getKey()));
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            return result;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String token)
        {
            // Answers 0 and removes the token when it is held, and 8 when it is unknown or already
            // consumed, so the same token never consumes twice.
            return Owned.remove(token) != null ? 0 : 8;
        }
    }

    /**
     * Builds purchase JSON with only productId and purchaseToken; values are not escaped, so SKUs
     * and tokens must contain no quotes.
     */
    private static String Purchase(String sku, String token)
    {
        return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}";
    }

    /**
     * Builds the result of a paid purchase; its token, token-<sku>, is the one PaidStore recorded
     * for that SKU, so consuming it succeeds.
     */
    private static Intent Paid(String sku)
    {
        return new Intent().putExtra("INAPP_PURCHASE_DATA", Purchase(sku, "token-" + sku));
    }

    /**
     * Taps Story, then Shop in the scene that opens; the shop is the window left in front.
     */
    private static WindowShop OpenShop(Player player)
    {
        player.Tap(player.Scene(), "_ButtonStory").Tap(player.Scene(), "_ButtonShop");
        return (WindowShop) player.FrontWindow();
    }

    @Test
    public void CoinsBuyBonusesAndBundlesTooFewOpenTheGoldTabWhoseStoreAnswersUnpaid() throws Exception
    {
        // A new player starts with 45 coins, which the assertions below rely on.
        Player player = new Player().Start().CloseWindows();
        WindowShop shop = OpenShop(player);
        player.Tap(shop, "_ButtonBuy");
        assertTrue("45 coins are too few", player.FrontWindow() instanceof WindowText);
        // The failed coin buy switches the shop to its gold tab, so the next Buy is a gold
        // purchase.
        assertEquals(WindowShop.STATE_GOLD, (int) Player.Get(shop, "_State"));
        assertEquals(45, PlayerData.Get().GetCoins());
        player.Tap(player.FrontWindow(), "_ButtonOk");

        // Taken before the tap, so that Opened below reports only the purchase screen this tap
        // starts.
        player.Host.TakeOpened();
        player.Tap(shop, "_ButtonBuy");
        assertEquals("one tap, one purchase screen", PlayStoreStandIn.ACTION_PURCHASE + " null", player.Opened());
        // The paid result arrives after leaving the purchase screen, but the plain Start's store
        // does not confirm it, so the coins stay at 45.
        player.Host.Back();
        player.Host.Return(Activity.RESULT_OK, Paid("gold_per_1_dollar"));
        assertEquals("the store refuses to consume what was never paid", 45, PlayerData.Get().GetCoins());

        // The coins are saved as item4 and reloaded by Start; the shop reopens on its coin tab,
        // where Buy costs 50 coins for one item 0.
        Player.Saved().putInt("item4", 3000).commit();
        player.Start();
        shop = OpenShop(player);
        player.Tap(shop, "_ButtonBuy");
        assertEquals(2950, PlayerData.Get().GetCoins());
        assertEquals(1, PlayerData.Get().GetItemNum(0));
        // Four steps right reach the bundle: 1300 coins for five of item 0 and five of item 3.
        for (int i = 0; i < 4; i++) player.Tap(shop, "_ButtonRight");
        player.Tap(shop, "_ButtonBuy");
        assertEquals("a bundle of five", 2950 - 1300, PlayerData.Get().GetCoins());
        assertEquals(6, PlayerData.Get().GetItemNum(0));
        assertEquals(5, PlayerData.Get().GetItemNum(3));
    }

    @Test
    public void APaidPurchaseIsCreditedOnceConsumedAndDisableAdTurnsAdsOff() throws Exception
    {
        PaidStore store = new PaidStore();
        // Start(store) binds PaidStore, so purchases are answered from its map.
        Player player = new Player().Start(store).CloseWindows();
        WindowShop shop = OpenShop(player);
        // SwitchState moves the shop straight to the gold tab, with no failed coin buy first.
        player.Tap(shop, "_ButtonSwitchState").Tap(shop, "_ButtonBuy");
        // gold_per_1_dollar credits 1000 coins, and the empty store shows the token was consumed.
        player.Host.Return(Activity.RESULT_OK, Paid("gold_per_1_dollar"));
        assertEquals(45 + 1000, PlayerData.Get().GetCoins());
        assertTrue(store.Owned.isEmpty());

        // Thirty frames let each scene change finish before the next tap.
        player.Tap(shop, "_ButtonOk").Tap(player.Scene(), "_ButtonBack").Tap(player.Scene(), "_ButtonArcade").Frames(30);
        player.Tap(player.FrontWindow(), "_ButtonLogin");
        assertFalse(PlayerData.Get().IsAdsDisabled());
        player.Tap(player.Scene(), "_ButtonDisableAds");
        // The disable_ad result turns ads off; after 60 frames the player is back in the menu
        // scene.
        player.Host.Return(Activity.RESULT_OK, Paid("disable_ad"));
        player.Frames(60);
        assertTrue(PlayerData.Get().IsAdsDisabled());
        assertEquals(SceneType.SCENE_MENU, SceneManager.Get().GetCurrentSceneType());
        player.Tap(player.Scene(), "_ButtonArcade").Frames(30);
        // Once ads are off, the arcade scene has no such button, so the read answers null.
        assertNull("no Disable Ads button any more", Player.Get(player.Scene(), "_ButtonDisableAds"));
    }
}
