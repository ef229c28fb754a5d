/*
 * Turns a finished purchase into in-game rewards. The Intent overload pulls the
 * INAPP_PURCHASE_DATA JSON from a billing result, and the JSON overload reads productId and
 * purchaseToken, then matches the SKU. Ad removal is applied directly without a consume, while
 * each coin pack is first consumed through GoogleApi and credits coins only if that succeeds. A
 * pack's coin amount is a base value scaled by a sale coefficient from DBHelper, looked up with
 * that pack's own key.
 */
package com.dalrorix.match3puzzle.logic.api;

import android.content.Intent;

import com.dalrorix.match3puzzle.logic.player_data.PlayerData;

import org.json.JSONObject;

public class InAppHelper {
    /**
     * Request code for the purchase flow; GoogleApi.BuyInApp passes the same literal 1001.
     */
    public static final int ID_IN_APPS = 1001;

    public static final String ID_DISABLE_AD = "disable_ad";
    public static final String ID_EXTRA_LEVEL_PACK = "extra_level_pack";

    public static final String ID_GOLD_PER_1_DOLLAR = "gold_per_1_dollar";
    public static final String ID_GOLD_PER_2_DOLLARS = "gold_per_2_dollars";
    public static final String ID_GOLD_PER_3_DOLLARS = "gold_per_3_dollars";
    public static final String ID_GOLD_PER_5_DOLLARS = "gold_per_5_dollars";
    public static final String ID_GOLD_PER_10_DOLLARS = "gold_per_10_dollars";
    public static final String ID_GOLD_PER_15_DOLLARS = "gold_per_15_dollars";

    public static void OnInAppBought(Intent data){
        String data_str = data.getStringExtra("INAPP_PURCHASE_DATA");
        // Any exception while parsing is printed and swallowed, so nothing is granted.
        try{
            JSONObject jo = new JSONObject(data_str);
            OnInAppBought(jo);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void OnInAppBought(JSONObject jo){
        try{
            String sku = jo.getString("productId");
            String token = jo.getString("purchaseToken");

            // Ad removal is never consumed, so it stays owned and getPurchases still lists it on
            // later checks.
            if(sku.equals(ID_DISABLE_AD)){
                PlayerData.Get().DisableAds();
            }

            if(sku.equals(ID_GOLD_PER_1_DOLLAR)){
                // The sale coefficient is looked up with keys 100 to 105 for the six packs in
                // order, and the cast truncates, so a coefficient of 1.2345 gives 1234 coins from
                // 1234.5.
                int coins = (int)(1000 * DBHelper.GetSaleCoef(100));
                // Coins are granted only after a successful consume, so on failure the purchase
                // stays owned and ConsumeBoughtPurchases can process it again later.
                if(GoogleApi.Get().ConsumePurchase(token)){
                    PlayerData.Get().ChangeCoins(coins);
                    GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
                }
            }

            if(sku.equals(ID_GOLD_PER_2_DOLLARS)){
                int coins = (int)(2300 * DBHelper.GetSaleCoef(101));
                if(GoogleApi.Get().ConsumePurchase(token)){
                    PlayerData.Get().ChangeCoins(coins);
                    GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
                }
            }

            if(sku.equals(ID_GOLD_PER_3_DOLLARS)){
                int coins = (int)(3750 * DBHelper.GetSaleCoef(102));
                if(GoogleApi.Get().ConsumePurchase(token)){
                    PlayerData.Get().ChangeCoins(coins);
                    GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
                }
            }

            if(sku.equals(ID_GOLD_PER_5_DOLLARS)){
                int coins = (int)(6750 * DBHelper.GetSaleCoef(103));
                if(GoogleApi.Get().ConsumePurchase(token)){
                    PlayerData.Get().ChangeCoins(coins);
                    GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
                }
            }

            if(sku.equals(ID_GOLD_PER_10_DOLLARS)){
                int coins = (int)(15000 * DBHelper.GetSaleCoef(104));
                if(GoogleApi.Get().ConsumePurchase(token)){
                    PlayerData.Get().ChangeCoins(coins);
                    GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
                }
            }

            if(sku.equals(ID_GOLD_PER_15_DOLLARS)){
                int coins = (int)(30000 * DBHelper.GetSaleCoef(105));
                if(GoogleApi.Get().ConsumePurchase(token)){
                    PlayerData.Get().ChangeCoins(coins);
                    GoogleAnalyticsApi.Get().SendEvent("INAPP BOUGHT: " + sku);
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
