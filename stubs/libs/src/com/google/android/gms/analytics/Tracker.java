/* Stand-in for com.google.android.gms:play-services-analytics-impl (not served): a plain stand-in for the analytics service, only the members this app calls. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Sends hits for one tracking id; here each hit is written to the log. */
public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Log.i("GoogleAnalytics", trackingId + " " + params);
    }
}
