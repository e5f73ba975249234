/*
 * Passes each UI-model emission through the activity's takeResult and goes on only when that
 * returns a Result. On success, shows the declined message in a success dialog whose close
 * listener opens the previous screen; on failure, shows the Result's error message in an error
 * dialog.
 */
package com.nortenix.app.payment.payment_request.ui;

import com.nortenix.app.R;
import com.nortenix.common.model.Result;
import com.nortenix.common.viewmodel.ApiResultUIModel;
import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to the VerifyPaymentRequestActivity given to the constructor.
 */
public final /* synthetic */ class VerifyPaymentRequestActivityObserver implements Observer {
    public final /* synthetic */ VerifyPaymentRequestActivity activity;

    public /* synthetic */ VerifyPaymentRequestActivityObserver(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.activity = verifyPaymentRequestActivity;
    }

    public final void onChanged(Object obj) {
        Result<?> result = activity.takeResult((ApiResultUIModel<?>) obj);
        // A null from takeResult means there is nothing to handle for this emission.
        if (result == null) return;
        // The decline: deleted at the server, then back
        if (result.getSuccess()) {
            activity.showSuccessDialog(null, activity.getString(R.string.message_payment_request_declined),
                    new VerifyPaymentRequestActivity.OpenPreviousScreenCloseListener(activity), false);
        } else {
            activity.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
