/*
 * Stateless call-again handler for the payment-source result; invoking it has no effect.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.common.model.payment.SendCallAgainData

object SetupPaymentsSendCallAgainCallback : (SendCallAgainData) -> Unit {
    override fun invoke(it: SendCallAgainData) {}
}
