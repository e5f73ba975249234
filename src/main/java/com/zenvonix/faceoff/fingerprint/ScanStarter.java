package com.zenvonix.faceoff.fingerprint;

/**
 * Runnable that keeps the scanner activity. The body of run comes from the dilates library.
 */
public class ScanStarter implements Runnable {

    static {
        System.loadLibrary("dilates");
    }

    public final FingerprintScannerActivity activity;

    public ScanStarter(FingerprintScannerActivity scanner) {
        this.activity = scanner;
    }

    @Override
    public native void run();
}
