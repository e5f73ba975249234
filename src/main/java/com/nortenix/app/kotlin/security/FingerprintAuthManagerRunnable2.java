/*
 * Shared single instance that calls onSuccess on FingerprintAuthManager.callbackListener when it
 * is non-null, then resets the static retryCount to 0 even when no listener is set.
 */
package com.nortenix.app.kotlin.security;

public final /* synthetic */ class FingerprintAuthManagerRunnable2 implements Runnable {
    public static final /* synthetic */ FingerprintAuthManagerRunnable2 INSTANCE;

    static {
        INSTANCE = new FingerprintAuthManagerRunnable2();
    }

    @Override
    public final void run() {
        FingerprintAuthManager.FingerprintAuthListener listener = FingerprintAuthManager.callbackListener;
        if (listener != null) {
            listener.onSuccess();
        }
        FingerprintAuthManager.retryCount = 0;
    }
}
