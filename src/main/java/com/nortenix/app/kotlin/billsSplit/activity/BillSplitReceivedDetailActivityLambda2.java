package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

/**
 * Observer whose only state is the activity; everything about the emitted value is decided in
 * native code.
 */
public final class BillSplitReceivedDetailActivityLambda2 implements Observer {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda2(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
