package com.nortenix.app.kotlin.qrcode.ui;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$bKUE1gXeQcDZIpSrwEFI8h_OAjk implements Observer {
    public final PayBotMerchantAmountDirectActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The argument may be null whenever the LiveData was set to null, so the body has to allow for
     * it.
     */
    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$bKUE1gXeQcDZIpSrwEFI8h_OAjk(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
