package com.nortenix.app.kotlin.billsSplit.activity;

public final class BillSplitEnterAmountActivityLambda1 implements Runnable {
    public final BillSplitEnterAmountActivity activity;

    // The callback body lives in the native library.
    static {
        // Runs once, when the class initializes; if the library cannot load, initialization fails
        // and run is never reached.
        System.loadLibrary("dilates");
    }

    public BillSplitEnterAmountActivityLambda1(BillSplitEnterAmountActivity billSplitEnterAmountActivity) {
        this.activity = billSplitEnterAmountActivity;
    }

    @Override
    public final native void run();
}
