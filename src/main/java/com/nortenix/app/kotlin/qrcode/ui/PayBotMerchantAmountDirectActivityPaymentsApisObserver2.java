package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.Unit;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantAmountDirectActivityPaymentsApisObserver2 implements Observer {
    public final PayBotMerchantAmountDirectActivity f$0;

    @Override
    public final void onChanged(Object obj) {
        PayBotMerchantAmountDirectActivity_PaymentsApisKt.onPaymentState(f$0, (ApiResultUIModel<?>) obj,
                new SetupPayments3SendCallAgainHandler(f$0), SetupPayments3RetryHandler.INSTANCE,
                data -> { new SetupPayments3StringHandler(f$0).invoke((String) data); return Unit.INSTANCE; });
    }

    public /* synthetic */ PayBotMerchantAmountDirectActivityPaymentsApisObserver2(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
