package com.nortenix.app.kotlin.qrcode.ui;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$1hTT8tdUYjaEd42Xme_1ISzpGPg implements Observer {
    public final PayBotMerchantAmountDirectActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Delivered on the main thread; a late observer receives the current value at once if the
     * LiveData already holds one.
     */
    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$1hTT8tdUYjaEd42Xme_1ISzpGPg(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
