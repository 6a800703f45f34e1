package com.cyrero.mcdownloader;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
{
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
        activity.search(false);
    }
}
