package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

/**
 * Captures only the activity; the emitted value arrives as an untyped Object and is handled
 * entirely by the native body.
 */
public final class BillSplitCreateRequestActivityLambda4 implements Observer {
    public final BillSplitCreateRequestActivity activity;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitCreateRequestActivityLambda4(BillSplitCreateRequestActivity billSplitCreateRequestActivity) {
        this.activity = billSplitCreateRequestActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
