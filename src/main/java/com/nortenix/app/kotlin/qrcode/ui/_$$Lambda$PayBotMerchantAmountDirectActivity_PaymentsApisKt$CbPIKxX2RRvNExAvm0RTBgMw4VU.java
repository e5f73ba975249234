package com.nortenix.app.kotlin.qrcode.ui;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$CbPIKxX2RRvNExAvm0RTBgMw4VU implements Observer {
    public final PayBotMerchantAmountDirectActivity f$0;

    // The callback body is implemented in the native library.
    static {
        // If the library cannot be found, class initialization throws UnsatisfiedLinkError and
        // this observer can never be created.
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$CbPIKxX2RRvNExAvm0RTBgMw4VU(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
