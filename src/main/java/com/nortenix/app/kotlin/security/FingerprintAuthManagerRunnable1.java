package com.nortenix.app.kotlin.security;

public final /* synthetic */ class FingerprintAuthManagerRunnable1 implements Runnable {
    /**
     * Captured once at construction and read by run(). It is final, so it is never
     * reassigned.
     */
    public final /* synthetic */ String f$0;


    public /* synthetic */ FingerprintAuthManagerRunnable1(String str) {
        this.f$0 = str;
    }

    @Override
    public final void run() {
        FingerprintAuthManager.FingerprintAuthListener listener = FingerprintAuthManager.callbackListener;
        if (listener != null) {
            listener.onError(null, this.f$0);
        }
    }
}
