/*
 * Click handler for the held activity whose onClick body runs as native code from the library
 * loaded below.
 */
package com.nortenix.app.kotlin.bills;

import android.view.View;

public final class BillsPaymentAmountPartialActivityClickListener2 implements View.OnClickListener {
    public final BillsPaymentAmountPartialActivity activity;
    public BillsPaymentAmountPartialActivityClickListener2(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity) {
        activity = billsPaymentAmountPartialActivity;
    }

    @Override
    public final native void onClick(View view);

    static {
        // Loaded when the class initializes, so onClick is bound before first use; failure throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
