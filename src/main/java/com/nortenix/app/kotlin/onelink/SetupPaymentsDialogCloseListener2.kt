package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$2$1$3$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * value is Any? because the listener is typed to Any, so null must be accepted.
     */
    external override fun onNegativeAction(value: Any?)

    external override fun onPositiveAction(value: Any?)
}
