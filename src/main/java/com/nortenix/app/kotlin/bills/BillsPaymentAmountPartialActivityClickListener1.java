/*
 * Click handler holding the activity; onClick is native code bound from the library loaded in the
 * static block below.
 */
package com.nortenix.app.kotlin.bills;

import android.view.View;

public final class BillsPaymentAmountPartialActivityClickListener1 implements View.OnClickListener {
    public final BillsPaymentAmountPartialActivity activity;
    public BillsPaymentAmountPartialActivityClickListener1(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity) {
        activity = billsPaymentAmountPartialActivity;
    }

    @Override
    public final native void onClick(View view);

    static {
        // Runs once at class initialization, before onClick; a missing library throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
