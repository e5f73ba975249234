/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.analytics.IAnalytics. */
package com.drateria.sdk.analytics;

/** One destination of the SDK's analytics. */
public interface IAnalytics {
    void send(Analytics.Verbosity verbosity, String category, String label, String message);

    void logAnalyticsFileData(Analytics.Verbosity verbosity, String name, String data);

    void sendAnalyticsData(Analytics.Verbosity verbosity, byte[] data, String fileStamp, String extension);

    void sendFilesInDirectoryThenDelete();

    void setLabel(String label);

    void provideServerCredentials(String user, String pass);

    void split();
}
