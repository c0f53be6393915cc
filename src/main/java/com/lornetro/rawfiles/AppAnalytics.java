package com.lornetro.rawfiles;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AppAnalytics {

    Context _context;

    public AppAnalytics(Context context) {
        _context = context;
    }

    // The following line should be changed to include the correct property id.
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";


    /**
     * Builds a new Tracker for PROPERTY_ID on every call; nothing is cached, so each hit uses its
     * own tracker.
     */
    synchronized private Tracker getTracker() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(_context);
        Tracker t = analytics.newTracker(PROPERTY_ID);
        return t;
    }

    /**
     * Sends the set Screen Name as a Hit.
     *
     * @param name A String to be set for Screen Name
     */

    public void sendAnalyticsData(String name) {
        Tracker t = getTracker();
        t.setScreenName(name);                              //Set the Screen name as in argument

        // The screen name must be set first, because the hit carries the tracker's current screen
        // name.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

}
