/*
 * Shows the host's error dialog with the message carried by the received ErrorModel.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.model.ErrorModel

internal class CheckPaymentStatusError(private val host: BasePaymentActivity) : (ErrorModel) -> Unit {
    override fun invoke(it: ErrorModel) {
        host.showErrorDialog(message = it.message)
    }
}
