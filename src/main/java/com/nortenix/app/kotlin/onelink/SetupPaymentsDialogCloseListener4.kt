package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$4$1$3$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {

    override fun onNegativeAction(value: Any?) = `$this_setupPayments`.hideProgressDialog()

    /**
     * Like onNegativeAction, the value passed here may be null and is untyped. The payment failed:
     * the screen stays for another try.
     */
    override fun onPositiveAction(value: Any?) = `$this_setupPayments`.hideProgressDialog()
}
