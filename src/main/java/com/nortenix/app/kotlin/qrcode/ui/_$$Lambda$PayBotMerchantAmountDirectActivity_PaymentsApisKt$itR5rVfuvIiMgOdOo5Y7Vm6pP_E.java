package com.nortenix.app.kotlin.qrcode.ui;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$itR5rVfuvIiMgOdOo5Y7Vm6pP_E implements Observer {
    /**
     * The observer holds the activity strongly; it must be removed or bound to a lifecycle for the
     * activity to be freed.
     */
    public final PayBotMerchantAmountDirectActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$PayBotMerchantAmountDirectActivity_PaymentsApisKt$itR5rVfuvIiMgOdOo5Y7Vm6pP_E(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
