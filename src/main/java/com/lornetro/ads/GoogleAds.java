package com.lornetro.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Keeps a banner in step with its activity: shown and loaded on the first resume, resumed on the
 * later ones, paused on pause and destroyed with the activity.
 */
public class GoogleAds {

    AdView adView;
    boolean loaded;

    public GoogleAds(Activity activity, AdView adView) {
        this.adView = adView;
    }

    public void startAdsCall() {
        adView.setVisibility(View.VISIBLE);
        if (loaded) {
            adView.resume();
        } else {
            adView.loadAd(new AdRequest.Builder().build());
            loaded = true;
        }
    }

    public void stopAdsCall() {
        adView.pause();
    }

    public void destroyAds() {
        adView.destroy();
    }
}
