package com.nortenix.app.kotlin.onelink

import com.nortenix.common.dialog.BaseDialog

/**
 * The payment sources' error dialog: either action closes the activity held here.
 */
class SetupPaymentsDialogCloseListener1(@JvmField val activity: OneLinkPayAmountActivity): BaseDialog.DialogCloseListener<Any?> {

    // Without payment sources the screen can't go on: either choice closes it.
    override fun onNegativeAction(value: Any?) = activity.finish()

    override fun onPositiveAction(value: Any?) = activity.finish()
}
