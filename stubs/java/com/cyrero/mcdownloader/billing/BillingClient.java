package com.cyrero.mcdownloader.billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the store's billing client, which can't be had here. It answers unpaid: setup
 * succeeds, the inventory holds what owned holds (nothing, unless a test adds to it) and a
 * purchase sells nothing.
 */
public class BillingClient {
    public final Set<String> owned = new HashSet<String>();

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(true));
    }

    public void queryInventory(OnInventoryListener listener) {
        listener.onInventoryReceived(new BillingResult(true), new Inventory(owned));
    }

    public void launchPurchaseFlow(Activity activity, String product, OnPurchaseListener listener) {
    }
}
