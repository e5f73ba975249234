package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

/**
 * Observer for the sent-request screen; its single final field is set once, in the constructor.
 */
public final class BillSplitSentRequestDetailActivityLambda1 implements Observer {
    public final BillSplitSentRequestDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitSentRequestDetailActivityLambda1(BillSplitSentRequestDetailActivity billSplitSentRequestDetailActivity) {
        this.activity = billSplitSentRequestDetailActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
