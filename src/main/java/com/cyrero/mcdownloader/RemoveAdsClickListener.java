package com.cyrero.mcdownloader;

import android.view.View;

/**
 * "Remove ads" launches the purchase of "premium" once billing is ready.
 */
class RemoveAdsClickListener implements View.OnClickListener {

    final MainActivity activity;
    RemoveAdsClickListener(MainActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.billingReady) {
            activity.billingClient.launchPurchaseFlow(activity, "premium", new BillingStatusListener(activity));
        }
    }
}
