package com.nortenix.app.kotlin.onelink;

public final /* synthetic */ class OneLinkPayAmountActivityRunnable implements Runnable {
    public final OneLinkPayAmountActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The activity in f$0 stays reachable until this runnable has run or been removed from
     * wherever it was posted.
     */
    @Override
    public final native void run();

    public /* synthetic */ OneLinkPayAmountActivityRunnable(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.f$0 = oneLinkPayAmountActivity;
    }
}
