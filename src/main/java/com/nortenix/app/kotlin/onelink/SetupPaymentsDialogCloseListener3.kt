package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

class SetupPaymentsDialogCloseListener3(@JvmField val activity: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {

    /**
     * Called when the dialog closes through its negative action, and value may be null.
     */
    override fun onNegativeAction(value: Any?) = activity.hideProgressDialog()

    // The payment failed: the screen stays for another try.
    override fun onPositiveAction(value: Any?) = activity.hideProgressDialog()
}
