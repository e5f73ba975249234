/*
 * Forwards each transfer OTP state, cast to ApiResultUIModel, with the activity captured at
 * construction, to onTransferOTPState.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantOTPDirectActivityPaymentApisObserver implements Observer {
    public final PayBotMerchantOTPDirectActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Null passes the cast; a value of another type throws ClassCastException.
        PayBotMerchantOTPDirectActivity_PaymentApisKt.onTransferOTPState(activity, (ApiResultUIModel<?>) obj);
    }

    public /* synthetic */ PayBotMerchantOTPDirectActivityPaymentApisObserver(PayBotMerchantOTPDirectActivity payBotMerchantOTPDirectActivity) {
        this.activity = payBotMerchantOTPDirectActivity;
    }
}
