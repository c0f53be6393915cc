package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads banner, which is not served here: no network and no real
 * ads. It shows the word "Ad" once loaded and logs each call under the tag "AdStandIn".
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
        Log.i("AdStandIn", "banner loaded");
    }

    public void pause() {
        Log.i("AdStandIn", "banner paused");
    }

    public void resume() {
        Log.i("AdStandIn", "banner resumed");
    }

    public void destroy() {
        Log.i("AdStandIn", "banner destroyed");
    }
}
