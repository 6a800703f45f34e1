package com.cyrero.mcdownloader;

import android.util.Log;

import com.cyrero.mcdownloader.billing.BillingResult;
import com.cyrero.mcdownloader.billing.OnSetupFinishedListener;

class BillingSetupListener implements OnSetupFinishedListener{

    final MainActivity activity;
    BillingSetupListener(MainActivity activity){
        this.activity = activity;
    }

    /**
     * Only a successful setup sets billingReady and queries the inventory. On failure the result
     * is logged and billing stays unready.
     */
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            Log.d("com.cyrero.mcdownloader", "In-app Billing setup failed: " + result);
        } else {
            activity.billingReady = true;
            Log.d("com.cyrero.mcdownloader", "In-app Billing is set up OK");
            activity.billingClient.queryInventory(activity.queryListener);
        }
    }
}
