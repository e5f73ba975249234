package com.nortenix.app.payment.updatecnic

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog close callbacks bound to one activity; both actions run natively.
 */
internal class CnicDialogCloseListener(private val activity: UpdateCNICActivity) : BaseDialog.DialogCloseListener<Any> {
    external override fun onNegativeAction(value: Any?)

    external override fun onPositiveAction(value: Any?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
