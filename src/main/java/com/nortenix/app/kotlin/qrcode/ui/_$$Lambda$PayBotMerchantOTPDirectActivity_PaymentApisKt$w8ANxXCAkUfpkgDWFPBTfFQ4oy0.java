package com.nortenix.app.kotlin.qrcode.ui;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$PayBotMerchantOTPDirectActivity_PaymentApisKt$w8ANxXCAkUfpkgDWFPBTfFQ4oy0 implements Observer {
    public final PayBotMerchantOTPDirectActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Called on the main thread for each new value, and right away on registration if the LiveData
     * already holds one.
     */
    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$PayBotMerchantOTPDirectActivity_PaymentApisKt$w8ANxXCAkUfpkgDWFPBTfFQ4oy0(PayBotMerchantOTPDirectActivity payBotMerchantOTPDirectActivity) {
        this.f$0 = payBotMerchantOTPDirectActivity;
    }
}
