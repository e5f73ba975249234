package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$4$1$3$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onNegativeAction(value: Any?)

    /**
     * Like onNegativeAction, the value passed here may be null and is untyped.
     */
    external override fun onPositiveAction(value: Any?)
}
