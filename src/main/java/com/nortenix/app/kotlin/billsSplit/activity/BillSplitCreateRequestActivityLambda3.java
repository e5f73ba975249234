package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

/**
 * Click listener holding the activity strongly; while it is attached to a view, that activity
 * stays reachable.
 */
public final class BillSplitCreateRequestActivityLambda3 implements View.OnClickListener {
    public final BillSplitCreateRequestActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitCreateRequestActivityLambda3(BillSplitCreateRequestActivity billSplitCreateRequestActivity) {
        this.activity = billSplitCreateRequestActivity;
    }

    @Override
    public final native void onClick(View view);
}
