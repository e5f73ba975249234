/*
 * Ends a scan with a status-only response; it is posted with runOnUiThread so that a(Response)
 * runs on the main thread even when the status came from an OkHttp thread.
 */
package com.zenvonix.faceoff.fingerprint;

public class ResponseRunnable implements Runnable {

    public final FingerprintScannerActivity activity;
    public final FingerprintResponse.Response response;

    public ResponseRunnable(FingerprintScannerActivity activity, FingerprintResponse.Response response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.a(response);
    }
}
