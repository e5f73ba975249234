/*
 * Passes each UI-model emission through the activity's takeResult; a null return stops there. On
 * success, the response data goes to SetupPaymentsResponseLambda, which is invoked with null. On
 * failure, handleErrors gets three callbacks: a retry that runs SetupPaymentsRetryLambda, a second
 * that does nothing, and one that passes the error model to SetupPaymentsResultLambda, which also
 * holds the failed Result.
 */
package com.nortenix.app.payment.payment_request.ui;

import com.nortenix.common.model.Result;
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse;
import com.nortenix.common.viewmodel.ApiResultUIModel;
import kotlin.Unit;
import androidx.lifecycle.Observer;

/**
 * LiveData observer holding one VerifyPaymentRequestActivity; onChanged receives an untyped Object.
 */
public final /* synthetic */ class VerifyPaymentRequestActivityPaymentsObserver1 implements Observer {
    public final /* synthetic */ VerifyPaymentRequestActivity activity;

    public /* synthetic */ VerifyPaymentRequestActivityPaymentsObserver1(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.activity = verifyPaymentRequestActivity;
    }

    public final void onChanged(Object obj) {
        Result<?> result = activity.takeResult((ApiResultUIModel<?>) obj);
        if (result == null) return;
        // The confirmation: on to the MPIN, or the error handling (an MPIN retry or the message)
        if (result.getSuccess()) {
            new SetupPaymentsResponseLambda(activity, (PaymentRequestTransactionResponse) result.getData()).invoke(null);
        } else {
            SetupPaymentsRetryLambda retry = new SetupPaymentsRetryLambda(activity);
            SetupPaymentsResultLambda error =
                    new SetupPaymentsResultLambda(activity, (Result<PaymentRequestTransactionResponse>) result);
            // The Java lambdas return Unit.INSTANCE because the Kotlin function types expect a
            // value back.
            activity.handleErrors(result, data -> { retry.invoke(data); return Unit.INSTANCE; },
                    () -> Unit.INSTANCE, errorModel -> { error.invoke(errorModel); return Unit.INSTANCE; });
        }
    }
}
