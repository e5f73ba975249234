/*
 * Forwards each result posted to the observed LiveData, together with the activity captured at
 * construction, to a static helper.
 */
package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;
import com.nortenix.common.viewmodel.ApiResultUIModel;

public final class BillPaymentOTPActivityObserver implements Observer {
    public final BillPaymentOTPActivity activity;
    public BillPaymentOTPActivityObserver(BillPaymentOTPActivity billPaymentOTPActivity) {
        activity = billPaymentOTPActivity;
    }

    /** The payment with the bank's OTP. */
    @Override
    public final void onChanged(Object obj) {
        // A value of any other type makes this cast throw ClassCastException.
        BillPaymentOTPActivity_PaymentsApisKt.paymentResultLambda(activity, (ApiResultUIModel) obj);
    }
}
