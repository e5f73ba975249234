package com.nortenix.app.kotlin.onelink;

public final /* synthetic */ class OneLinkPayAmountActivityRunnable implements Runnable {
    public final OneLinkPayAmountActivity activity;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The activity in activity stays reachable until this runnable has run or been removed from
     * wherever it was posted.
     */
    @Override
    public final native void run();

    public /* synthetic */ OneLinkPayAmountActivityRunnable(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.activity = oneLinkPayAmountActivity;
    }
}
