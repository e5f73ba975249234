package com.nortenix.app.payment.fraud_otp;

import androidx.lifecycle.Observer;

public final class _$$Lambda$FraudOTPTransactionActivity$qWYrvmra_JykogT_WRybp72DPME implements Observer<Object> {
    public final FraudOTPTransactionActivity f$0;

    // The body of onChanged() lives in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$FraudOTPTransactionActivity$qWYrvmra_JykogT_WRybp72DPME(FraudOTPTransactionActivity fraudOTPTransactionActivity) {
        this.f$0 = fraudOTPTransactionActivity;
    }

    /**
     * LiveData delivers only the latest value, so values set while the activity is inactive
     * collapse into one call.
     */
    @Override
    public final native void onChanged(Object t);
}
