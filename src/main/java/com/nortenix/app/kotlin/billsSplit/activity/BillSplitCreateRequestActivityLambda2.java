package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

/**
 * Holds the same kind of captured pair as the first observer; the fields are final, so each Result
 * needs its own instance.
 */
public final class BillSplitCreateRequestActivityLambda2 implements Observer {
    public final BillSplitCreateRequestActivity activity;
    public final Result result;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitCreateRequestActivityLambda2(BillSplitCreateRequestActivity billSplitCreateRequestActivity, Result result) {
        this.activity = billSplitCreateRequestActivity;
        this.result = result;
    }

    @Override
    public final native void onChanged(Object obj);
}
