package com.cyrero.mcdownloader;

import com.cyrero.mcdownloader.billing.OnPurchaseListener;

/**
 * Keeps the activity but adds no handling of its own.
 */
class BillingStatusListener implements OnPurchaseListener{

    final MainActivity activity;
    BillingStatusListener(MainActivity activity){
        this.activity = activity;
    }
}
