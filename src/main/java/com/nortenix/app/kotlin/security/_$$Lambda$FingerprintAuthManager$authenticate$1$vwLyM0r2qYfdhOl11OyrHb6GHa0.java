package com.nortenix.app.kotlin.security;

public final /* synthetic */ class _$$Lambda$FingerprintAuthManager$authenticate$1$vwLyM0r2qYfdhOl11OyrHb6GHa0 implements Runnable {
    public static final /* synthetic */ _$$Lambda$FingerprintAuthManager$authenticate$1$vwLyM0r2qYfdhOl11OyrHb6GHa0 INSTANCE;

    static {
        // The library loads before INSTANCE is built, so the shared instance's native run() can be
        // linked.
        System.loadLibrary("dilates");
        INSTANCE = new _$$Lambda$FingerprintAuthManager$authenticate$1$vwLyM0r2qYfdhOl11OyrHb6GHa0();
    }

    @Override
    public final native void run();
}
