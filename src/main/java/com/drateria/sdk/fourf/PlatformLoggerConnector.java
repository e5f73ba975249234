package com.drateria.sdk.fourf;

import androidx.annotation.Keep;

import com.drateria.sdk.analytics.Analytics;

/**
 * Connector that forwards log statements and analytics data to {@link Analytics}.
 */
@Keep
public class PlatformLoggerConnector {

    /**
     * Sends a log statement to analytics
     *
     * @param verbosity The verbosity of the string
     * @param tag       The tag (not forwarded)
     * @param message   The message.
     */
    @SuppressWarnings("unused")
    @Keep
    public void logString(int verbosity, String tag, String message) {
        // The tag argument is dropped. Fixed source and category strings are sent instead.
        Analytics.send(Analytics.Verbosity.resolve(verbosity), "4FF", "info", "config", message);
    }

    @Keep
    @SuppressWarnings("unused")
    public void logCredentialsForInternalUse(int verbosity, String appId, String appKey) {
        // The verbosity argument is not used.
        Analytics.provideServerCredentials(appId, appKey);
    }

    @Keep
    @SuppressWarnings("unused")
    public void logStringForLogFileInternalUse(int verbosity, String fileName, String strData) {
        Analytics.logAnalyticsFileData(Analytics.Verbosity.resolve(verbosity), fileName, strData);
    }

    @Keep
    @SuppressWarnings("unused")
    public void logDataForInternalUse(int verbosity, byte[] bytes, String path, String label) {
        Analytics.sendAnalyticsData(Analytics.Verbosity.resolve(verbosity), bytes, path, label);
    }
}
