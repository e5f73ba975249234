/*
 * Calls the ScannerHandler's handleMessage directly with one message on whatever thread runs it,
 * bypassing the handler's own queue, so view updates need it run on the main thread.
 */
package com.zenvonix.faceoff.fingerprint;

import android.os.Message;

public class ScannerMessageRunnable implements Runnable {
    public final ScannerHandler scannerHandler;
    public final Message message;

    public ScannerMessageRunnable(ScannerHandler scannerHandler, Message message) {
        this.scannerHandler = scannerHandler;
        this.message = message;
    }

    @Override
    public void run() {
        scannerHandler.handleMessage(message);
    }
}
