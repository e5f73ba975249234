/* Stand-in for com.google.android.gms:play-services-analytics-impl (not served): a plain stand-in for the analytics service, only the members this app calls. */
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out trackers. No analytics service exists here: hits only go to the log (see Tracker). */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
