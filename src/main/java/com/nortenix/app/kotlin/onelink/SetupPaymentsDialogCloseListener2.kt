package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

class SetupPaymentsDialogCloseListener2(@JvmField val activity: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {

    /**
     * value is Any? because the listener is typed to Any, so null must be accepted.
     */
    override fun onNegativeAction(value: Any?) = activity.hideProgressDialog()

    // The payment failed: the screen stays for another try.
    override fun onPositiveAction(value: Any?) = activity.hideProgressDialog()
}
