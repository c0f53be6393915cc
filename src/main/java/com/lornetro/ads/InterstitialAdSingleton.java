package com.lornetro.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lornetro.notifications.GlobalClass;
import com.lornetro.preferences.InAppPreferences;

/**
 * One interstitial for the application. It is shown at the first request after MainActivity starts
 * (GlobalClass.firstTimeShow, which MainActivity.onDestroy sets again), never while the app exits,
 * and a new one is loaded at once. Shown interstitials are counted in GlobalClass.occurenceCounter
 * and stored as the ad count.
 */
public class InterstitialAdSingleton {

    private static InterstitialAdSingleton instance;
    private final GlobalClass mGlobal;
    private final InterstitialAd interstitialAd;

    private InterstitialAdSingleton(GlobalClass global) {
        mGlobal = global;
        interstitialAd = new InterstitialAd(global);
    }

    public static synchronized InterstitialAdSingleton getInstance(Context context) {
        if (instance == null || instance.mGlobal != context.getApplicationContext()) {
            instance = new InterstitialAdSingleton((GlobalClass) context.getApplicationContext());
        }
        return instance;
    }

    public void firstInterstitialLoad() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        if (mGlobal.firstTimeShow && !mGlobal.Exit && interstitialAd.isLoaded()) {
            mGlobal.firstTimeShow = false;
            interstitialAd.show();
            mGlobal.occurenceCounter++;
            new InAppPreferences(mGlobal).setAdCount(mGlobal.occurenceCounter);
            firstInterstitialLoad();
        }
    }
}
