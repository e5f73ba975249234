package com.nortenix.app.kotlin.bills;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final class BillsPaymentAmountActivityObserver3 implements Observer {
    /**
     * Final and public; set once in the constructor and never reassigned.
     */
    public final BillsPaymentAmountActivity activity;
    public BillsPaymentAmountActivityObserver3(BillsPaymentAmountActivity billsPaymentAmountActivity) {
        activity = billsPaymentAmountActivity;
    }

    /** The bank's OTP step. */
    @Override
    public final void onChanged(Object obj) {
        activity.onOTPState((ApiResultUIModel) obj);
    }

}
