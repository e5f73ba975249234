/*
 * An action that does nothing, for a confirm-dialog slot that needs a callback.
 */
package com.nortenix.app.payment.ibft.extension

object ConfirmDialogNoOp : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
