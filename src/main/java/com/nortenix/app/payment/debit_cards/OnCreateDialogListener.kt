/*
 * Close listener for the missing-data error shown by onCreate: either button calls
 * openPreviousScreen, so the screen cannot stay open empty.
 */
package com.nortenix.app.payment.debit_cards

import com.nortenix.common.dialog.BaseDialog

internal class OnCreateDialogListener(private val activity: VerifyCardTransactionActivity) : BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(data: Any?) {
        activity.openPreviousScreen()
    }
    override fun onNegativeAction(data: Any?) {
        activity.openPreviousScreen()
    }
}
