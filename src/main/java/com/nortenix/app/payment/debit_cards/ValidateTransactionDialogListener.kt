package com.nortenix.app.payment.debit_cards

import com.nortenix.common.dialog.BaseDialog

/**
 * Both buttons route to native code, and data is declared non-null for either.
 */
internal class ValidateTransactionDialogListener(private val activity: VerifyCardTransactionActivity) : BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(data: Any?) {
        activity.openPreviousScreen()
    }
    override fun onNegativeAction(data: Any?) {
        activity.openPreviousScreen()
    }
}
