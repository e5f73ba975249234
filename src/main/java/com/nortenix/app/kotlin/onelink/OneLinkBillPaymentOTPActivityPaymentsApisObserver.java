/*
 * Forwards each emitted payment state, cast to ApiResultUIModel, to onPaymentState together with
 * the activity held since construction.
 */
package com.nortenix.app.kotlin.onelink;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final /* synthetic */ class OneLinkBillPaymentOTPActivityPaymentsApisObserver implements Observer {
    public final OneLinkBillPaymentOTPActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Null passes the cast unchanged; a value of any other type throws ClassCastException
        // here.
        OneLinkBillPaymentOTPActivity_PaymentsApisKt.onPaymentState(this.activity, (ApiResultUIModel) obj);
    }

    public /* synthetic */ OneLinkBillPaymentOTPActivityPaymentsApisObserver(OneLinkBillPaymentOTPActivity oneLinkBillPaymentOTPActivity) {
        this.activity = oneLinkBillPaymentOTPActivity;
    }
}
