/*
 * A listener whose two actions behave the same: each ignores the dialog value and calls
 * navigateForManualLogin on the host.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.dialog.BaseDialog

internal class NavigateForManualLoginListenerTwo(private val host: BasePaymentActivity) : BaseDialog.DialogCloseListener<Any?> {
    override fun onNegativeAction(value: Any?) {
        host.navigateForManualLogin()
    }

    override fun onPositiveAction(value: Any?) {
        host.navigateForManualLogin()
    }
}
