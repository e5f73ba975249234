package com.nortenix.app.kotlin.bills;

import android.view.View;

public final class BillsPaymentAmountActivityClickListener implements View.OnClickListener {
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityClickListener(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    /**
     * Click handling lives in native code. The static block binds it before any click can arrive.
     */
    @Override
    public final native void onClick(View view);

    static {
        System.loadLibrary("dilates");
    }
}
