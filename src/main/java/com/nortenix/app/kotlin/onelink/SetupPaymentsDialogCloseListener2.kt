package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$2$1$3$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {

    /**
     * value is Any? because the listener is typed to Any, so null must be accepted.
     */
    override fun onNegativeAction(value: Any?) = `$this_setupPayments`.hideProgressDialog()

    // The payment failed: the screen stays for another try.
    override fun onPositiveAction(value: Any?) = `$this_setupPayments`.hideProgressDialog()
}
