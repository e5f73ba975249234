package com.nortenix.app.payment.payment_request.ui;

import com.nortenix.app.R;
import com.nortenix.common.model.Result;
import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to the VerifyPaymentRequestActivity given to the constructor.
 */
public final /* synthetic */ class VerifyPaymentRequestActivityObserver implements Observer {
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    public /* synthetic */ VerifyPaymentRequestActivityObserver(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final void onChanged(Object obj) {
        Result<?> result = f$0.takeResult((ApiResultUIModel<?>) obj);
        if (result == null) return;
        // The decline: deleted at the server, then back
        if (result.getSuccess()) {
            f$0.showSuccessDialog(null, f$0.getString(R.string.message_payment_request_declined),
                    new VerifyPaymentRequestActivity.OpenPreviousScreenCloseListener(f$0), false);
        } else {
            f$0.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
