/*
 * An action that does nothing, for an MPIN-dialog slot that needs a callback.
 */
package com.nortenix.app.payment.ibft.extension

object ShowMpinNoOp : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
