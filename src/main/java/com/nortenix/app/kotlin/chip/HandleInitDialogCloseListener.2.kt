package com.nortenix.app.kotlin.chip

import com.nortenix.common.dialog.BaseDialog

class HandleInitDialogCloseListener(
    val activity: ChipInSentDetailActivity,
) : BaseDialog.DialogCloseListener<Any> {

    companion object {
        init {
            // Later loads of an already loaded library are ignored.
            System.loadLibrary("dilates")
        }
    }

    external override fun onPositiveAction(param: Any?)

    external override fun onNegativeAction(param: Any?)
}
