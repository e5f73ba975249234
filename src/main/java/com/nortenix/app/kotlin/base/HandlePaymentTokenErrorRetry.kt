/*
 * Ignores the SendCallAgainData it receives and calls the host's handlePaymentTokenError. It
 * forwards the stored onResult and onCancel callbacks unchanged.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.model.payment.SendCallAgainData

internal class HandlePaymentTokenErrorRetry(
    private val host: BasePaymentActivity,
    private val onResult: (SendCallAgainData) -> Unit,
    private val onCancel: (() -> Unit)
) : (SendCallAgainData) -> Unit {
    override fun invoke(it: SendCallAgainData) {
        host.handlePaymentTokenError(onResult, onCancel)
    }
}
