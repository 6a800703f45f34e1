package com.google.android.gms.ads;

/** Stand-in for the ads library's listener, which no registry here serves. */
public abstract class AdListener {
    /**
     * The ads library's listener also has onAdLoaded and onAdFailedToLoad; only onAdClosed is
     * here.
     */
    public void onAdClosed() {
    }
}
