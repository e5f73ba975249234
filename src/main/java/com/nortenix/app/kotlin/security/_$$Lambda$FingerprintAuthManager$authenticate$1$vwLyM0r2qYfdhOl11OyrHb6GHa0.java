package com.nortenix.app.kotlin.security;

public final /* synthetic */ class _$$Lambda$FingerprintAuthManager$authenticate$1$vwLyM0r2qYfdhOl11OyrHb6GHa0 implements Runnable {
    public static final /* synthetic */ _$$Lambda$FingerprintAuthManager$authenticate$1$vwLyM0r2qYfdhOl11OyrHb6GHa0 INSTANCE;

    static {
        INSTANCE = new _$$Lambda$FingerprintAuthManager$authenticate$1$vwLyM0r2qYfdhOl11OyrHb6GHa0();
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
