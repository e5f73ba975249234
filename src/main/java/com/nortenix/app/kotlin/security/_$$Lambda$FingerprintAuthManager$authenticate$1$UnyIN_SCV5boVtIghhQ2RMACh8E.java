package com.nortenix.app.kotlin.security;

public final /* synthetic */ class _$$Lambda$FingerprintAuthManager$authenticate$1$UnyIN_SCV5boVtIghhQ2RMACh8E implements Runnable {
    /**
     * Captured once at construction and read by run(). It is final, so it is never
     * reassigned.
     */
    public final /* synthetic */ String f$0;


    public /* synthetic */ _$$Lambda$FingerprintAuthManager$authenticate$1$UnyIN_SCV5boVtIghhQ2RMACh8E(String str) {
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
