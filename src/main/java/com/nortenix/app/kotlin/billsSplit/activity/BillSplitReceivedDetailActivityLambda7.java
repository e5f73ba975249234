package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

public final class BillSplitReceivedDetailActivityLambda7 implements Observer {
    public final BillSplitReceivedDetailActivity activity;
    /**
     * A primitive long copied at construction; later changes to the caller's variable never reach
     * onChanged.
     */
    public final long value;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda7(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity, long j) {
        this.activity = billSplitReceivedDetailActivity;
        this.value = j;
    }

    @Override
    public final native void onChanged(Object obj);
}
