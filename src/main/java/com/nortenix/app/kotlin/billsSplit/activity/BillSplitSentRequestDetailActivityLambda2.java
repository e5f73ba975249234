package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

/**
 * Stateless apart from the activity; two instances built from the same activity hold identical
 * state.
 */
public final class BillSplitSentRequestDetailActivityLambda2 implements Observer {
    public final BillSplitSentRequestDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitSentRequestDetailActivityLambda2(BillSplitSentRequestDetailActivity billSplitSentRequestDetailActivity) {
        this.activity = billSplitSentRequestDetailActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
