package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Both the class and onClick are final, so click behaviour comes from the native body alone.
 */
public final class BillSplitReceivedDetailActivityLambda5 implements View.OnClickListener {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda5(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onClick(View view);
}
