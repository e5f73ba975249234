package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.Unit;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantAmountDirectActivityPaymentsApisObserver6 implements Observer {
    public final PayBotMerchantAmountDirectActivity f$0;

    @Override
    public final void onChanged(Object obj) {
        PayBotMerchantAmountDirectActivity_PaymentsApisKt.onPaymentState(f$0, (ApiResultUIModel<?>) obj,
                new SetupPayments6SendCallAgainHandler(f$0), SetupPayments6RetryHandler.INSTANCE,
                data -> { new SetupPayments6StringHandler(f$0).invoke(data == null ? null : String.valueOf(data)); return Unit.INSTANCE; });
    }

    /**
     * The activity passed here is the only state the callback has; f$0 is final and cannot be
     * replaced.
     */
    public /* synthetic */ PayBotMerchantAmountDirectActivityPaymentsApisObserver6(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
