package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for a Google Analytics tracker: each hit is logged under the tag "AnalyticsStandIn". */
public class Tracker {

    private final String propertyId;
    private String screenName;

    Tracker(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("AnalyticsStandIn", propertyId + " " + hit.get("&t") + ": " + screenName);
    }
}
