/*
 * Passes each payment state to the shared onPaymentState with this flow's send-again handler,
 * retry singleton, and a success lambda that turns the data into text for a new string handler.
 */
package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.Unit;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantAmountDirectActivityPaymentsApisObserver6 implements Observer {
    public final PayBotMerchantAmountDirectActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Null stays null instead of becoming an empty string as in the success-screen observers;
        // other data goes through String.valueOf, so 42 becomes "42".
        PayBotMerchantAmountDirectActivity_PaymentsApisKt.onPaymentState(activity, (ApiResultUIModel<?>) obj,
                new SetupPayments6SendCallAgainHandler(activity), SetupPayments6RetryHandler.INSTANCE,
                data -> { new SetupPayments6StringHandler(activity).invoke(data == null ? null : String.valueOf(data)); return Unit.INSTANCE; });
    }

    /**
     * The activity passed here is the only state the callback has; activity is final and cannot be
     * replaced.
     */
    public /* synthetic */ PayBotMerchantAmountDirectActivityPaymentsApisObserver6(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.activity = payBotMerchantAmountDirectActivity;
    }
}
