package com.nortenix.app.kotlin.notification

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog listener that holds the activity in this$0. Both actions are implemented natively and
 * bound by this exact class name.
 */
class `NotificationsActivity$checkForErrors$1$1` (
    @JvmField val `this$0`: NotificationsActivity
) : BaseDialog.DialogCloseListener<Any> {

    external override fun onPositiveAction(result: Any?): Unit
    external override fun onNegativeAction(result: Any?): Unit

    companion object {
        // Loads the native library that implements the external members
        init {
            System.loadLibrary("dilates")
        }
    }
}
