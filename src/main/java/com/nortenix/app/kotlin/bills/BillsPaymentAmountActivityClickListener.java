package com.nortenix.app.kotlin.bills;

import android.view.View;

public final class BillsPaymentAmountActivityClickListener implements View.OnClickListener {
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityClickListener(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    /** Pay: the amount is checked and its charges asked for. */
    @Override
    public final void onClick(View view) {
        activity.requestPaymentConfirmation();
    }

}
