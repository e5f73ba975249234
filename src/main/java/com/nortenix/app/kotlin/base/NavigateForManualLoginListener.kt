/*
 * A dialog close listener that sends the host to manual login whichever button is used, because
 * both the positive and the negative action call navigateForManualLogin.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.dialog.BaseDialog

internal class NavigateForManualLoginListener(private val host: BasePaymentActivity) : BaseDialog.DialogCloseListener<Any?> {
    override fun onNegativeAction(value: Any?) {
        host.navigateForManualLogin()
    }

    override fun onPositiveAction(value: Any?) {
        host.navigateForManualLogin()
    }
}
