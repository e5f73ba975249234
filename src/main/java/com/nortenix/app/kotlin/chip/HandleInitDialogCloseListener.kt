package com.nortenix.app.kotlin.chip

import com.nortenix.common.dialog.BaseDialog

/**
 * Keeps a strong reference to the activity for as long as this listener stays reachable.
 */
class HandleInitDialogCloseListener(val activity: ChipInReceivedDetailActivity) : BaseDialog.DialogCloseListener<Any> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onNegativeAction(data: Any?)

    external override fun onPositiveAction(data: Any?)
}
