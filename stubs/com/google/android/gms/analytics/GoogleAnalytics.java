package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics, which is not served here: trackers only log their hits. */
public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String propertyId) {
        return new Tracker(propertyId);
    }
}
