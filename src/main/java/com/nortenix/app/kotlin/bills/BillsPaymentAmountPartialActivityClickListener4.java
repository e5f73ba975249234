/*
 * Click handler holding the activity; onClick is native and bound from the library named in the
 * static block.
 */
package com.nortenix.app.kotlin.bills;

import android.view.View;

public final class BillsPaymentAmountPartialActivityClickListener4 implements View.OnClickListener {
    public final BillsPaymentAmountPartialActivity activity;
    public BillsPaymentAmountPartialActivityClickListener4(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity) {
        activity = billsPaymentAmountPartialActivity;
    }

    @Override
    public final native void onClick(View view);

    static {
        // Loaded once at class initialization; a missing library throws UnsatisfiedLinkError
        // before onClick ever runs.
        System.loadLibrary("dilates");
    }
}
