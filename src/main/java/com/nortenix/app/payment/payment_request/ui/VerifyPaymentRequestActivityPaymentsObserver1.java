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
    public final /* synthetic */ VerifyPaymentRequestActivity f$0;

    public /* synthetic */ VerifyPaymentRequestActivityPaymentsObserver1(VerifyPaymentRequestActivity verifyPaymentRequestActivity) {
        this.f$0 = verifyPaymentRequestActivity;
    }

    public final void onChanged(Object obj) {
        Result<?> result = f$0.takeResult((ApiResultUIModel<?>) obj);
        if (result == null) return;
        // The confirmation: on to the MPIN, or the error handling (an MPIN retry or the message)
        if (result.getSuccess()) {
            new VerifyPaymentRequestActivity_PaymentsKt$setupPayments$1$1$1(f$0, (PaymentRequestTransactionResponse) result.getData()).invoke(null);
        } else {
            VerifyPaymentRequestActivity_PaymentsKt$setupPayments$1$1$2 retry = new VerifyPaymentRequestActivity_PaymentsKt$setupPayments$1$1$2(f$0);
            VerifyPaymentRequestActivity_PaymentsKt$setupPayments$1$1$3 error =
                    new VerifyPaymentRequestActivity_PaymentsKt$setupPayments$1$1$3(f$0, (Result<PaymentRequestTransactionResponse>) result);
            f$0.handleErrors(result, data -> { retry.invoke(data); return Unit.INSTANCE; },
                    () -> Unit.INSTANCE, errorModel -> { error.invoke(errorModel); return Unit.INSTANCE; });
        }
    }
}
