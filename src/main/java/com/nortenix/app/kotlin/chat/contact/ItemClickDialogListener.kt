/*
 * Dialog close listener whose negative and positive actions run native code from the "dilates"
 * library, loaded when the companion initializes.
 */
package com.nortenix.app.kotlin.chat.contact

import com.nortenix.common.dialog.BaseDialog

class ItemClickDialogListener : BaseDialog.DialogCloseListener<Any> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onNegativeAction(value: Any?)

    external override fun onPositiveAction(value: Any?)
}
