package com.nortenix.app.kotlin.security;

public final /* synthetic */ class FingerprintAuthManagerRunnable1 implements Runnable {
    /**
     * Captured once at construction and read by run(). It is final, so it is never
     * reassigned.
     */
    public final /* synthetic */ String message;


    public /* synthetic */ FingerprintAuthManagerRunnable1(String str) {
        this.message = str;
    }

    @Override
    public final void run() {
        FingerprintAuthManager.FingerprintAuthListener listener = FingerprintAuthManager.callbackListener;
        if (listener != null) {
            listener.onError(null, this.message);
        }
    }
}
