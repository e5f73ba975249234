/*
 * Close listener for the transaction-expired dialog from ValidateTransactionLambda, which is shown
 * after the challenge has been stored as EXPIRED.
 */
package com.nortenix.app.payment.debit_cards

import com.nortenix.common.dialog.BaseDialog

/**
 * Either button returns to the previous screen.
 */
internal class ValidateTransactionDialogListener(private val activity: VerifyCardTransactionActivity) : BaseDialog.DialogCloseListener<Any> {
    override fun onPositiveAction(data: Any?) {
        activity.openPreviousScreen()
    }
    override fun onNegativeAction(data: Any?) {
        activity.openPreviousScreen()
    }
}
