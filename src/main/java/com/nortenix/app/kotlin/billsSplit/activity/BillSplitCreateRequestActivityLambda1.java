package com.nortenix.app.kotlin.billsSplit.activity;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

/**
 * Observer whose onChanged body is native; the activity and Result captured at construction stay
 * fixed for the observer's whole lifetime.
 */
public final class BillSplitCreateRequestActivityLambda1 implements Observer {
    public final BillSplitCreateRequestActivity activity;
    public final Result result;

    // The callback body lives in the native library.
    static {
        System.loadLibrary("dilates");
    }

    public BillSplitCreateRequestActivityLambda1(BillSplitCreateRequestActivity billSplitCreateRequestActivity, Result result) {
        this.activity = billSplitCreateRequestActivity;
        this.result = result;
    }

    @Override
    public final native void onChanged(Object obj);
}
