package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

/**
 * Both dialog actions run natively against the activity held in $this_setupPayments.
 */
class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$1$1$3$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onNegativeAction(value: Any?)

    external override fun onPositiveAction(value: Any?)
}
