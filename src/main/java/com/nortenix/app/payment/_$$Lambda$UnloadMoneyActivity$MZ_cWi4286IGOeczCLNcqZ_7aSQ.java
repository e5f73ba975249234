package com.nortenix.app.payment;

public final class _$$Lambda$UnloadMoneyActivity$MZ_cWi4286IGOeczCLNcqZ_7aSQ implements Runnable {
    public final UnloadMoneyActivity f$0;

    // The body of run() lives in this native library.
    static {
        // If loading fails, class initialization fails and no instance of this Runnable can be
        // constructed.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$UnloadMoneyActivity$MZ_cWi4286IGOeczCLNcqZ_7aSQ(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    @Override
    public final native void run();
}
