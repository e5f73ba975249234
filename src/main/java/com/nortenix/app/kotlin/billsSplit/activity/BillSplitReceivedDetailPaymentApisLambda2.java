package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

/**
 * Second observer capturing the received-detail activity; it carries no other state, so everything
 * else comes from the emitted Object.
 */
public final class BillSplitReceivedDetailPaymentApisLambda2 implements Observer {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailPaymentApisLambda2(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
