package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.Unit;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantAmountDirectActivityPaymentsApisObserver3 implements Observer {
    public final PayBotMerchantAmountDirectActivity f$0;

    /**
     * The argument may be null whenever the LiveData was set to null, so the body has to allow for
     * it.
     */
    @Override
    public final void onChanged(Object obj) {
        PayBotMerchantAmountDirectActivity_PaymentsApisKt.onPaymentState(f$0, (ApiResultUIModel<?>) obj,
                new SetupPayments5SendCallAgainHandler(f$0), SetupPayments5RetryHandler.INSTANCE,
                data -> { new SetupPayments5StringHandler(f$0).invoke((String) data); return Unit.INSTANCE; });
    }

    public /* synthetic */ PayBotMerchantAmountDirectActivityPaymentsApisObserver3(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
