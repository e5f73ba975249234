/*
 * An action that does nothing, for a payment-setup slot that needs a callback.
 */
package com.nortenix.app.payment.ibft.extension

object SetupPaymentsNoOp : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
