package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.Unit;
import androidx.lifecycle.Observer;

public final /* synthetic */ class PayBotMerchantAmountDirectActivityPaymentsApisObserver4 implements Observer {
    public final PayBotMerchantAmountDirectActivity f$0;

    /**
     * The raw Observer type lets any value through, so a wrong cast in the body surfaces only at
     * runtime.
     */
    @Override
    public final void onChanged(Object obj) {
        PayBotMerchantAmountDirectActivity_PaymentsApisKt.onPaymentState(f$0, (ApiResultUIModel<?>) obj,
                new SetupPayments2SendCallAgainHandler(f$0), SetupPayments2RetryHandler.INSTANCE,
                data -> { f$0.showSuccessScreen(data == null ? "" : String.valueOf(data)); return Unit.INSTANCE; });
    }

    public /* synthetic */ PayBotMerchantAmountDirectActivityPaymentsApisObserver4(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
