package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

/**
 * Captures only the activity; the Object argument is left untyped here and is interpreted in
 * native code.
 */
public final class BillSplitReceivedDetailActivityLambda8 implements Observer {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda8(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
