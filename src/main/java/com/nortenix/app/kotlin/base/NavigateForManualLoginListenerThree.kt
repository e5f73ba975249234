/*
 * Routes either dialog outcome, positive or negative, to the host's navigateForManualLogin. The
 * dialog value passed in is never read.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.dialog.BaseDialog

internal class NavigateForManualLoginListenerThree(private val host: BasePaymentActivity) : BaseDialog.DialogCloseListener<Any?> {
    override fun onNegativeAction(value: Any?) {
        host.navigateForManualLogin()
    }

    override fun onPositiveAction(value: Any?) {
        host.navigateForManualLogin()
    }
}
