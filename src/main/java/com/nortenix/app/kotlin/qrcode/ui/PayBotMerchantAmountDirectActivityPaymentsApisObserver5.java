/*
 * Passes each payment state to the shared onPaymentState with this flow's send-again handler and
 * retry singleton; on success the data goes to the success screen as text.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.Unit;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantAmountDirectActivityPaymentsApisObserver5 implements Observer {
    public final PayBotMerchantAmountDirectActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // String.valueOf turns any data into text, so 42 becomes "42"; null becomes an empty
        // string.
        PayBotMerchantAmountDirectActivity_PaymentsApisKt.onPaymentState(activity, (ApiResultUIModel<?>) obj,
                new SetupPayments4SendCallAgainHandler(activity), SetupPayments4RetryHandler.INSTANCE,
                data -> { activity.showSuccessScreen(data == null ? "" : String.valueOf(data)); return Unit.INSTANCE; });
    }

    public /* synthetic */ PayBotMerchantAmountDirectActivityPaymentsApisObserver5(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.activity = payBotMerchantAmountDirectActivity;
    }
}
