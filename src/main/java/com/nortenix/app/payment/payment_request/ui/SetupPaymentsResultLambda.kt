/*
 * Runs when the confirmation fails: it shows the captured result's error message, and closing that
 * dialog either way returns through openPreviousScreenAfterError.
 */
package com.nortenix.app.payment.payment_request.ui

import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import kotlin.jvm.internal.Lambda

class SetupPaymentsResultLambda(@JvmField val activity: VerifyPaymentRequestActivity, @JvmField val result: Result<PaymentRequestTransactionResponse>) : Lambda<Any?>(1), (Any?) -> Any? {
    /** The confirmation failed: its message, then back. */
    override operator fun invoke(p0: Any?): Any? {
        // The invocation argument is ignored; only the captured result is used.
        activity.showErrorDialog(message = result.errorMessage, dialogCloseListener = SetupPaymentsDialogListener(activity))
        return Unit
    }
}
