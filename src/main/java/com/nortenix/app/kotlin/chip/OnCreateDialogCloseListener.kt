/*
 * Dialog close callback whose positive and negative actions run as native methods from a library
 * loaded when the companion initializes.
 */
package com.nortenix.app.kotlin.chip

import com.nortenix.common.dialog.BaseDialog

class OnCreateDialogCloseListener() : BaseDialog.DialogCloseListener<Any> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onPositiveAction(item: Any?)

    external override fun onNegativeAction(item: Any?)
}
