// Stand-in for the Play Store's billing service, which cannot be had here. It answers as a store
// for a player who has paid for nothing: no purchases, a buy intent whose purchase never
// completes, and every consume refused.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PlayStoreStandIn extends IInAppBillingService.Stub
{
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    private final Context _Context;

    public PlayStoreStandIn(Context context)
    {
        _Context = context;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
    {
        Intent purchase = new Intent(ACTION_PURCHASE).putExtra("sku", sku);
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(_Context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
    {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        return result;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
    {
        // BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED: nothing was bought.
        return 8;
    }
}
