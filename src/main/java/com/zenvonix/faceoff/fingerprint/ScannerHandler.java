package com.zenvonix.faceoff.fingerprint;

import android.os.Handler;
import android.os.Message;

/**
 * The scanner activity's handler: a message's object is the status text to show.
 */
public class ScannerHandler extends Handler {
    private final FingerprintScannerActivity activity;

    public ScannerHandler(FingerprintScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof CharSequence) {
            activity.showStatus((CharSequence) msg.obj);
        }
    }
}
