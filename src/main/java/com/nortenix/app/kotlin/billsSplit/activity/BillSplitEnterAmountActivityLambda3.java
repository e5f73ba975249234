package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * The clicked View is passed to the native body together with the activity captured at
 * construction.
 */
public final class BillSplitEnterAmountActivityLambda3 implements View.OnClickListener {
    public final BillSplitEnterAmountActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitEnterAmountActivityLambda3(BillSplitEnterAmountActivity billSplitEnterAmountActivity) {
        this.activity = billSplitEnterAmountActivity;
    }

    @Override
    public final native void onClick(View view);
}
