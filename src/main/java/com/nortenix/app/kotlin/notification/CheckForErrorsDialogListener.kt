package com.nortenix.app.kotlin.notification

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog listener that holds the activity: confirming the load error leaves the
 * notification screen.
 */
class CheckForErrorsDialogListener (
    @JvmField val activity: NotificationsActivity
) : BaseDialog.DialogCloseListener<Any> {

    override fun onPositiveAction(result: Any?) {
        activity.finish()
    }
    override fun onNegativeAction(result: Any?) {
    }

}
