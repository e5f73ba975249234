package com.nortenix.app.payment.debit_cards

import com.nortenix.common.dialog.BaseDialog

internal class OpenPreviousScreenDialogListener(private val activity: VerifyCardTransactionActivity) : BaseDialog.DialogCloseListener<Any> {
    external override fun onPositiveAction(data: Any?)
    external override fun onNegativeAction(data: Any?)

    companion object {
        init {
            // Companion init runs with the static setup, before any listener instance exists.
            System.loadLibrary("dilates")
        }
    }
}
