package com.nortenix.app.kotlin.home;

public final class HomeActivityRunnable implements Runnable {
    public final HomeActivity activity;

    static {
        // Loading again from sibling classes does nothing once this class loader has the library.
        System.loadLibrary("dilates");
    }

    public HomeActivityRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();
}
