package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads interstitial: no network and no real ads. A loaded ad can be
 * shown once; each show is logged under the tag "AdStandIn".
 */
public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("AdStandIn", "interstitial shown");
        }
    }
}
