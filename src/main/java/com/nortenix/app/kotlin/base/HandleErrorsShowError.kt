/*
 * Shows the host's error dialog with the message of the error captured at construction. The
 * ErrorModel passed to invoke is not read.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.model.ErrorModel

internal class HandleErrorsShowError(
    private val host: BasePaymentActivity,
    private val error: ErrorModel
) : (ErrorModel) -> Unit {
    override fun invoke(it: ErrorModel) {
        host.showErrorDialog(message = error.message)
    }
}
