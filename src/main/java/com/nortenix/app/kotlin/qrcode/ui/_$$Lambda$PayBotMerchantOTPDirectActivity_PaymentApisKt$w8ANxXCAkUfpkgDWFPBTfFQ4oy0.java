package com.nortenix.app.kotlin.qrcode.ui;

import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$PayBotMerchantOTPDirectActivity_PaymentApisKt$w8ANxXCAkUfpkgDWFPBTfFQ4oy0 implements Observer {
    public final PayBotMerchantOTPDirectActivity f$0;

    /**
     * Called on the main thread for each new value, and right away on registration if the LiveData
     * already holds one.
     */
    @Override
    public final void onChanged(Object obj) {
        PayBotMerchantOTPDirectActivity_PaymentApisKt.onTransferOTPState(f$0, (ApiResultUIModel<?>) obj);
    }

    public /* synthetic */ _$$Lambda$PayBotMerchantOTPDirectActivity_PaymentApisKt$w8ANxXCAkUfpkgDWFPBTfFQ4oy0(PayBotMerchantOTPDirectActivity payBotMerchantOTPDirectActivity) {
        this.f$0 = payBotMerchantOTPDirectActivity;
    }
}
