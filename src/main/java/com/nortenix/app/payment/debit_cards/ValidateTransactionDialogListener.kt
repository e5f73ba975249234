package com.nortenix.app.payment.debit_cards

import com.nortenix.common.dialog.BaseDialog

/**
 * Both buttons route to native code, and data is declared non-null for either.
 */
internal class ValidateTransactionDialogListener(private val activity: VerifyCardTransactionActivity) : BaseDialog.DialogCloseListener<Any> {
    external override fun onPositiveAction(data: Any?)
    external override fun onNegativeAction(data: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
