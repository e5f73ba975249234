/*
 * Reacts to each bill-payment transfer state that setupPayments registers it on. Every emitted
 * ApiResultUIModel is first unwrapped through the activity's takeResult. A success opens the paid
 * dialog. Any other result goes to handleErrors with three callbacks.
 */
package com.nortenix.app.payment.payment_request.ui;

import com.nortenix.app.R;
import com.nortenix.common.model.Result;
import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.Unit;
import androidx.lifecycle.Observer;

/**
 * LiveData observer holding one VerifyPaymentRequestActivity; onChanged receives an untyped Object.
 */
public final /* synthetic */ class VerifyPaymentRequestActivityPaymentsObserver2 implements Observer {
    public final /* synthetic */ VerifyPaymentRequestActivity activity;

    public /* synthetic */ VerifyPaymentRequestActivityPaymentsObserver2(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.activity = verifyPaymentRequestActivity;
    }

    public final void onChanged(Object obj) {
        Result<?> result = activity.takeResult((ApiResultUIModel<?>) obj);
        // When takeResult yields null, no dialog is shown and no callback runs.
        if (result == null) return;
        // The transfer: paid, or the error handling (an MPIN retry or the message)
        if (result.getSuccess()) {
            // Closing this dialog goes through an OpenPreviousScreenCloseListener bound to the
            // same activity.
            activity.showSuccessDialog(null, activity.getString(R.string.message_payment_request_paid),
                    new VerifyPaymentRequestActivity.OpenPreviousScreenCloseListener(activity), false);
        } else {
            SetupPaymentsCheckLambda retry = new SetupPaymentsCheckLambda(activity);
            // The cast to Result<String> is erased at runtime, so it succeeds whatever the payload
            // type is.
            SetupPaymentsStringResultLambda error =
                    new SetupPaymentsStringResultLambda(activity, (Result<String>) result);
            // Each callback returns Unit.INSTANCE because handleErrors takes Kotlin functions; the
            // middle one does nothing.
            activity.handleErrors(result, data -> { retry.invoke(data); return Unit.INSTANCE; },
                    () -> Unit.INSTANCE, errorModel -> { error.invoke(errorModel); return Unit.INSTANCE; });
        }
    }
}
