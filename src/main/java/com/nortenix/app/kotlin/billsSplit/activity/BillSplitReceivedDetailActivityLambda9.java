package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Click listener whose sole captured state is the activity passed to its constructor.
 */
public final class BillSplitReceivedDetailActivityLambda9 implements View.OnClickListener {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda9(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onClick(View view);
}
