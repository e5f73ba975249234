package com.nortenix.app.kotlin.notification

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog listener that holds the activity in this$0: confirming the load error leaves the
 * notification screen.
 */
class CheckForErrorsDialogListener (
    @JvmField val `this$0`: NotificationsActivity
) : BaseDialog.DialogCloseListener<Any> {

    override fun onPositiveAction(result: Any?) {
        `this$0`.finish()
    }
    override fun onNegativeAction(result: Any?) {
    }

}
