package com.nortenix.app.payment.debit_cards

import com.nortenix.common.dialog.BaseDialog

/**
 * Both dialog actions are native, and each takes non-null data.
 */
internal class OnCreateDialogListener(private val activity: VerifyCardTransactionActivity) : BaseDialog.DialogCloseListener<Any> {
    external override fun onPositiveAction(data: Any?)
    external override fun onNegativeAction(data: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
