package com.nortenix.app.kotlin.qrcode.ui;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$PayBotMerchantAmountDirectActivity$fHHeDFCya3n5yp9vdKzpmHHWZIE implements Observer {
    public final PayBotMerchantAmountDirectActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onChanged(Object obj);

    /**
     * A new instance per construction means each registration is separate; repeated registration
     * fires the body once per instance.
     */
    public /* synthetic */ _$$Lambda$PayBotMerchantAmountDirectActivity$fHHeDFCya3n5yp9vdKzpmHHWZIE(PayBotMerchantAmountDirectActivity payBotMerchantAmountDirectActivity) {
        this.f$0 = payBotMerchantAmountDirectActivity;
    }
}
