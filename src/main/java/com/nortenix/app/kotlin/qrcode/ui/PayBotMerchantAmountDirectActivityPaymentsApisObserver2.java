/*
 * Passes each payment state to the shared onPaymentState with this flow's send-again handler,
 * retry singleton, and a success lambda that casts the data to String for a new string handler.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.Unit;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantAmountDirectActivityPaymentsApisObserver2 implements Observer {
    public final PayBotMerchantAmountDirectActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Null data passes the String cast as null; any other type throws ClassCastException
        // inside the lambda.
        PayBotMerchantAmountDirectActivity_PaymentsApisKt.onPaymentState(activity, (ApiResultUIModel<?>) obj,
                new SetupPayments3SendCallAgainHandler(activity), SetupPayments3RetryHandler.INSTANCE,
                data -> { new SetupPayments3StringHandler(activity).invoke((String) data); return Unit.INSTANCE; });
    }

    public /* synthetic */ PayBotMerchantAmountDirectActivityPaymentsApisObserver2(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.activity = payBotMerchantAmountDirectActivity;
    }
}
