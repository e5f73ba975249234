package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Click listener for the sent-request screen; the View and the captured activity are the only
 * inputs to its native body.
 */
public final class BillSplitSentRequestDetailActivityLambda3 implements View.OnClickListener {
    public final BillSplitSentRequestDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitSentRequestDetailActivityLambda3(BillSplitSentRequestDetailActivity billSplitSentRequestDetailActivity) {
        this.activity = billSplitSentRequestDetailActivity;
    }

    @Override
    public final native void onClick(View view);
}
