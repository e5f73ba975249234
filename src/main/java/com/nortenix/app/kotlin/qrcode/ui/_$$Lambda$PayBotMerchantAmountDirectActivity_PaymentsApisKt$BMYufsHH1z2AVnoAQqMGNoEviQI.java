package com.nortenix.app.kotlin.qrcode.ui;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$BMYufsHH1z2AVnoAQqMGNoEviQI implements Observer {
    public final PayBotMerchantAmountDirectActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The raw Observer type lets any value through, so a wrong cast in the body surfaces only at
     * runtime.
     */
    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$BMYufsHH1z2AVnoAQqMGNoEviQI(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
