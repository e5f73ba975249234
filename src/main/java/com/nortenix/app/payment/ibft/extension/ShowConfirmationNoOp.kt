/*
 * An action that does nothing, for a confirmation slot that needs a callback.
 */
package com.nortenix.app.payment.ibft.extension

object ShowConfirmationNoOp : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
