package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$3$1$4$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {

    /**
     * Called when the dialog closes through its negative action, and value may be null.
     */
    override fun onNegativeAction(value: Any?) = `$this_setupPayments`.hideProgressDialog()

    // The payment failed: the screen stays for another try.
    override fun onPositiveAction(value: Any?) = `$this_setupPayments`.hideProgressDialog()
}
