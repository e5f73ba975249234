package com.nortenix.app.payment.updatecnic

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog close callbacks bound to one activity: the update's error, after which the form stays as
 * it is for another try.
 */
internal class CnicTitleDialogCloseListener(private val activity: UpdateCNICActivity) : BaseDialog.DialogCloseListener<Any> {
    override fun onNegativeAction(value: Any?) {
    }

    override fun onPositiveAction(value: Any?) {
    }
}
