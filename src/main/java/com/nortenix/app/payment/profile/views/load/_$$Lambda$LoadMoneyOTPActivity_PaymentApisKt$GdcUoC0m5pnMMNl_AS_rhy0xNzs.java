package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class _$$Lambda$LoadMoneyOTPActivity_PaymentApisKt$GdcUoC0m5pnMMNl_AS_rhy0xNzs implements Observer {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadMoneyOTPActivity f$0;

    public _$$Lambda$LoadMoneyOTPActivity_PaymentApisKt$GdcUoC0m5pnMMNl_AS_rhy0xNzs(LoadMoneyOTPActivity loadMoneyOTPActivity) {
        // Keeps the OTP activity for the native onChanged; nothing else is captured.
        this.f$0 = loadMoneyOTPActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
