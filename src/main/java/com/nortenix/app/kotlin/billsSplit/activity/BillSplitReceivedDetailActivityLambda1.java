/*
 * Click listener for the received-split detail screen whose onClick has no Java body and is bound
 * at run time to a native implementation.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

public final class BillSplitReceivedDetailActivityLambda1 implements View.OnClickListener {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        // Loading in the static initializer links the native method before any instance can be
        // clicked; if the library is absent, first use of the class throws.
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda1(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onClick(View view);
}
