/*
 * Runs when the confirmation succeeds: it stores the captured response on the activity, then asks
 * for the MPIN.
 */
package com.nortenix.app.payment.payment_request.ui

import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import kotlin.jvm.internal.Lambda

class SetupPaymentsResponseLambda(@JvmField val activity: VerifyPaymentRequestActivity, @JvmField val transactionResponse: PaymentRequestTransactionResponse) : Lambda<Any?>(1), (Any?) -> Any? {
    /** The confirmation came back: keeps it and asks for the MPIN. */
    override operator fun invoke(p0: Any?): Any? {
        // Set before askMpin, so the response is already on the activity when the MPIN step
        // starts.
        activity.transactionResponse = transactionResponse
        // No retry data is passed here; the entered MPIN goes to SetupPaymentsActivityLambda for
        // the transfer.
        activity.askMpin(SetupPaymentsActivityLambda(activity), null)
        return Unit
    }
}
