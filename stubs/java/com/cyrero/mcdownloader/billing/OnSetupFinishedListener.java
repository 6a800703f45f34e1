package com.cyrero.mcdownloader.billing;

/** Stand-in for the store's billing client: a callback. */
public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
