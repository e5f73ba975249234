/*
 * Passes each payment state to the shared onPaymentState with three callbacks: a send-again
 * handler for this activity, the shared retry singleton, and a success lambda that casts the data
 * to PaymentRequestTransactionResponse for a response handler.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse;
import kotlin.Unit;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantAmountDirectActivityPaymentsApisObserver1 implements Observer {
    public final PayBotMerchantAmountDirectActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Handlers are created per emission; the lambda returns Unit.INSTANCE to satisfy the
        // Kotlin function type.
        PayBotMerchantAmountDirectActivity_PaymentsApisKt.onPaymentState(activity, (ApiResultUIModel<?>) obj,
                new SetupPayments1SendCallAgainHandler(activity), SetupPayments1RetryHandler.INSTANCE,
                data -> { new SetupPayments1PaymentResponseHandler(activity).invoke((PaymentRequestTransactionResponse) data); return Unit.INSTANCE; });
    }

    public /* synthetic */ PayBotMerchantAmountDirectActivityPaymentsApisObserver1(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.activity = payBotMerchantAmountDirectActivity;
    }
}
