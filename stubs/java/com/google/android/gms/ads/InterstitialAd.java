package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads library's interstitial: loading succeeds at once, showing closes it at once. */
public class InterstitialAd {
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Takes no AdRequest, unlike the ads library's loadAd, which does.
     */
    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
