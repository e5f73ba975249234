package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$3$1$4$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * Called when the dialog closes through its negative action, and value may be null.
     */
    external override fun onNegativeAction(value: Any?)

    external override fun onPositiveAction(value: Any?)
}
