package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class LoadMoneyOTPActivityPaymentApisObserver implements Observer {
    public final LoadMoneyOTPActivity f$0;

    public LoadMoneyOTPActivityPaymentApisObserver(LoadMoneyOTPActivity loadMoneyOTPActivity) {
        // Keeps the OTP activity for onChanged; nothing else is captured.
        this.f$0 = loadMoneyOTPActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyOTPActivity_PaymentApisKt.onLoadOtp(f$0, obj);
    }
}
