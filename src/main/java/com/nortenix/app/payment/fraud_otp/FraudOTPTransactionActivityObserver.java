package com.nortenix.app.payment.fraud_otp;

import androidx.lifecycle.Observer;
import android.app.Activity;
import com.nortenix.common.model.Result;

public final class FraudOTPTransactionActivityObserver implements Observer<Object> {
    public final FraudOTPTransactionActivity f$0;

    public FraudOTPTransactionActivityObserver(FraudOTPTransactionActivity fraudOTPTransactionActivity) {
        this.f$0 = fraudOTPTransactionActivity;
    }

    /**
     * LiveData delivers only the latest value, so values set while the activity is inactive
     * collapse into one call.
     */
    @Override
    public final void onChanged(Object t) {
        // A verified transaction goes back to the payment that asked for it; a failure is shown.
        Result result = (Result) t;
        this.f$0.hideProgressDialog();
        if (result != null && result.getSuccess()) {
            this.f$0.setResult(Activity.RESULT_OK, this.f$0.fraudResult());
            this.f$0.finish();
        } else if (result != null) {
            this.f$0.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
