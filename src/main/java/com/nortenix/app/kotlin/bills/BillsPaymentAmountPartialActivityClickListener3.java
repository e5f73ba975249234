/*
 * Click handler keeping the activity for its native onClick, bound from the library loaded in the
 * static block.
 */
package com.nortenix.app.kotlin.bills;

import android.view.View;

public final class BillsPaymentAmountPartialActivityClickListener3 implements View.OnClickListener {
    public final BillsPaymentAmountPartialActivity activity;
    public BillsPaymentAmountPartialActivityClickListener3(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity) {
        activity = billsPaymentAmountPartialActivity;
    }

    @Override
    public final native void onClick(View view);

    static {
        // Runs at class initialization, before onClick can be called; failure throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
