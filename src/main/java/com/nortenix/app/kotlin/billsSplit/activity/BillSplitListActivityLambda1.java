package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

public final class BillSplitListActivityLambda1 implements View.OnClickListener {
    public final BillSplitListActivity activity;

    // The callback body lives in the native library.
    static {
        // Repeating this load in every class is harmless, because later loadLibrary calls with the
        // same name are ignored.
        System.loadLibrary("dilates");
    }

    public BillSplitListActivityLambda1(BillSplitListActivity billSplitListActivity) {
        this.activity = billSplitListActivity;
    }

    @Override
    public final native void onClick(View view);
}
