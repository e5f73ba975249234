package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

class SetupPaymentsDialogCloseListener4(@JvmField val activity: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {

    override fun onNegativeAction(value: Any?) = activity.hideProgressDialog()

    /**
     * Like onNegativeAction, the value passed here may be null and is untyped. The payment failed:
     * the screen stays for another try.
     */
    override fun onPositiveAction(value: Any?) = activity.hideProgressDialog()
}
