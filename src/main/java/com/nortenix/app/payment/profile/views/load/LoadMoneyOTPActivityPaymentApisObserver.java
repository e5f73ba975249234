/*
 * Each value the observed LiveData emits is handed unchanged to onLoadOtp, together with the OTP
 * activity this observer was built with.
 */
package com.nortenix.app.payment.profile.views.load;

import androidx.lifecycle.Observer;

public final class LoadMoneyOTPActivityPaymentApisObserver implements Observer {
    public final LoadMoneyOTPActivity activity;

    public LoadMoneyOTPActivityPaymentApisObserver(LoadMoneyOTPActivity loadMoneyOTPActivity) {
        // Keeps the OTP activity for onChanged; nothing else is captured.
        this.activity = loadMoneyOTPActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadMoneyOTPActivity_PaymentApisKt.onLoadOtp(activity, obj);
    }
}
