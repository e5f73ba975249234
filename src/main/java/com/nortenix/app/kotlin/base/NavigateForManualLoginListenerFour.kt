/*
 * Both the positive and the negative dialog action call the host's navigateForManualLogin, so
 * closing the dialog either way leads to manual login.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.dialog.BaseDialog

internal class NavigateForManualLoginListenerFour(private val host: BasePaymentActivity) : BaseDialog.DialogCloseListener<Any?> {
    override fun onNegativeAction(value: Any?) {
        host.navigateForManualLogin()
    }

    override fun onPositiveAction(value: Any?) {
        host.navigateForManualLogin()
    }
}
