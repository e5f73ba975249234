package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

/**
 * The payment sources' error dialog: either action closes the activity held in $this_setupPayments.
 */
class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$1$1$3$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {

    // Without payment sources the screen can't go on: either choice closes it.
    override fun onNegativeAction(value: Any?) = `$this_setupPayments`.finish()

    override fun onPositiveAction(value: Any?) = `$this_setupPayments`.finish()
}
