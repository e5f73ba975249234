package com.zenvonix.faceoff.fingerprint;

/**
 * Process-wide holder for one fingerprint response and its result code.
 */
public class ResultIPC {

    private static ResultIPC instance = null;
    private FingerprintResponse fingerprintResponse;
    private int resultCode;

    /** A new code for each response, starting above zero so callers can tell it from a missing one. */
    private int a() {
        return ++resultCode;
    }

    /**
     * Synchronized, so two first calls from different threads cannot create two instances.
     */
    public static synchronized ResultIPC getInstance() {
        if (null == instance) {
            instance = new ResultIPC();
        }
        return instance;
    }

    /** Keeps the response and returns the code to fetch it with. */
    public synchronized int setFingerprintResponse(FingerprintResponse fingerprintResponse) {
        this.fingerprintResponse = fingerprintResponse;
        return a();
    }

    /** The kept response, or null when the code is not the latest one given out. */
    public synchronized FingerprintResponse getFingerprintResponse(int code) {
        return code == resultCode ? fingerprintResponse : null;
    }

}
