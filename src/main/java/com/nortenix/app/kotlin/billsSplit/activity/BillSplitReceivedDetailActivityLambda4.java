/*
 * Click listener for the received-split detail screen; its onClick is a native method with no Java
 * body, linked through the library loaded below.
 */
package com.nortenix.app.kotlin.billsSplit.activity;

import android.view.View;

public final class BillSplitReceivedDetailActivityLambda4 implements View.OnClickListener {
    public final BillSplitReceivedDetailActivity activity;

    // The callback body lives in the native library.
    static {
        // The static block runs before the first instance exists, so the native onClick is already
        // linked when a click arrives.
        System.loadLibrary("dilates");
    }

    public BillSplitReceivedDetailActivityLambda4(BillSplitReceivedDetailActivity billSplitReceivedDetailActivity) {
        this.activity = billSplitReceivedDetailActivity;
    }

    @Override
    public final native void onClick(View view);
}
