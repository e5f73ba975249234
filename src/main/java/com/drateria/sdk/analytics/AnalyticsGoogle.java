/*
 * Sends analytics events as Google Analytics event hits. The verbosity is ignored; the joined
 * category becomes the hit category, the message becomes its action, and the label is passed
 * unchanged. The tracker is created lazily on the first send and reused afterwards. Every other
 * interface method has an empty body, so file data, raw bytes, credentials, labels and splits are
 * discarded.
 */
package com.drateria.sdk.analytics;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsGoogle implements IAnalytics {

    private Tracker analyticsTracker;
    private Context analyticsContext;
    private String buildModel;
    private boolean isAnalyticsOn = true;

    public AnalyticsGoogle(Context context) {
        analyticsContext = context;
        buildModel = Build.MODEL;
    }

    /**
     * Synchronized so that concurrent first sends create only one tracker.
     */
    private synchronized Tracker getDefaultTracker() {
        if (analyticsTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(analyticsContext);

            analyticsTracker = analytics.newTracker("UA-000000000-0");
        }
        return analyticsTracker;
    }

    @Override
    public void setLabel(String label) {

    }

    @Override
    public void logAnalyticsFileData(Analytics.Verbosity v, String name, String data) {

    }

    @Override
    public void sendAnalyticsData(Analytics.Verbosity v, byte[] data, String fileStamp, String extension) {

    }

    @Override
    public void sendFilesInDirectoryThenDelete() {

    }

    @Override
    public void provideServerCredentials(String serverUser, String serverPass) {
    }

    @Override
    public void send(final Analytics.Verbosity v, final String category, final String label, final String message) {
        if (!isAnalyticsOn) {
            return;
        }

        // The tracker is fetched through the synchronized getter rather than read directly, so its
        // lazy creation stays under the lock.
        Tracker t = getDefaultTracker();
        analyticsTracker = t;
        // Returns without sending if no tracker could be obtained.
        if (analyticsTracker == null) {
            return;
        }

        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(message)
                .setLabel(label)
                .build());

    }

    @Override
    public void split() {

    }

}
