package com.zenvonix.faceoff.fingerprint;

/**
 * Runnable that starts the scanner activity's scan.
 */
public class ScanStarter implements Runnable {

    public final FingerprintScannerActivity activity;

    public ScanStarter(FingerprintScannerActivity scanner) {
        this.activity = scanner;
    }

    @Override
    public void run() {
        activity.h();
    }
}
