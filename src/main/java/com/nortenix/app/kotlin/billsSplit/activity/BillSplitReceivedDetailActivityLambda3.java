package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Public final field: native code and other callers can read the activity, but it cannot be
 * reassigned after construction.
 */
public final class BillSplitReceivedDetailActivityLambda3 implements View.OnClickListener {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda3(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onClick(View view);
}
