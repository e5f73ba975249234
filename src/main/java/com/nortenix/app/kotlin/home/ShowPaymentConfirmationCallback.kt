/*
 * Drops the confirmed transaction response and runs onNext, so callers learn only that the user
 * confirmed.
 */
package com.nortenix.app.kotlin.home

import com.nortenix.common.model.payment.PaymentRequestTransactionResponse

class ShowPaymentConfirmationCallback(
    @JvmField val onNext: () -> Unit
) : Function1<PaymentRequestTransactionResponse, Unit> {

    override fun invoke(response: PaymentRequestTransactionResponse) {
        onNext()
    }
}
