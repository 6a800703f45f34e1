package com.cyrero.mcdownloader;

import com.cyrero.mcdownloader.billing.BillingResult;
import com.cyrero.mcdownloader.billing.Inventory;
import com.cyrero.mcdownloader.billing.OnInventoryListener;

class InventoryListener implements OnInventoryListener{
    final MainActivity activity;
    InventoryListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onInventoryReceived(BillingResult result, Inventory inventory) {
        // inventory is set even when the query failed.
        activity.inventory = inventory;

        // A failed query leaves the premium state unchanged.
        if (result.isFailure()) {
            return;
        }
        if (inventory.getPurchase("premium") != null){
            // setPremium(true) runs only when premium changes.
            if (!MainActivity.premium) {
                activity.setPremium(true);
            }
        } else {
            // Without the purchase, premium is cleared on every query.
            MainActivity.premium = false;
            activity.setPremium(false);
        }
    }
}
