package com.nortenix.app.payment.fraud_otp;

import androidx.lifecycle.Observer;
import android.app.Activity;
import com.nortenix.common.model.Result;

public final class FraudOTPTransactionActivityObserver implements Observer<Object> {
    public final FraudOTPTransactionActivity activity;

    public FraudOTPTransactionActivityObserver(FraudOTPTransactionActivity fraudOTPTransactionActivity) {
        this.activity = fraudOTPTransactionActivity;
    }

    /**
     * LiveData delivers only the latest value, so values set while the activity is inactive
     * collapse into one call.
     */
    @Override
    public final void onChanged(Object t) {
        // A verified transaction goes back to the payment that asked for it; a failure is shown.
        Result result = (Result) t;
        this.activity.hideProgressDialog();
        if (result != null && result.getSuccess()) {
            this.activity.setResult(Activity.RESULT_OK, this.activity.fraudResult());
            this.activity.finish();
        } else if (result != null) {
            this.activity.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
