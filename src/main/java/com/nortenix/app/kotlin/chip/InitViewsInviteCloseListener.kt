/*
 * Dialog close listener whose negative and positive actions are native methods from the library
 * loaded when the class is first initialized.
 */
package com.nortenix.app.kotlin.chip

import com.nortenix.common.dialog.BaseDialog

class InitViewsInviteCloseListener : BaseDialog.DialogCloseListener<Any> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onNegativeAction(data: Any?)

    external override fun onPositiveAction(data: Any?)
}
