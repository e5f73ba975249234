package com.zenvonix.faceoff.fingerprint;

/**
 * Process-wide holder for one fingerprint response and its result code.
 */
public class ResultIPC {

    static {
        System.loadLibrary("dilates");
    }

    private static ResultIPC instance = null;
    private FingerprintResponse fingerprintResponse;
    private int resultCode;

    private native int a();

    /**
     * Synchronized, so two first calls from different threads cannot create two instances.
     */
    public static synchronized ResultIPC getInstance() {
        if (null == instance) {
            instance = new ResultIPC();
        }
        return instance;
    }

    public native int setFingerprintResponse(FingerprintResponse fingerprintResponse);

    public native FingerprintResponse getFingerprintResponse(int code);

}
