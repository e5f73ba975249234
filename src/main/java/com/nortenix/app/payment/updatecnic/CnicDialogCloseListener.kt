package com.nortenix.app.payment.updatecnic

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog close callbacks bound to one activity: the CNIC updated, either action closes the screen.
 */
internal class CnicDialogCloseListener(private val activity: UpdateCNICActivity) : BaseDialog.DialogCloseListener<Any> {
    override fun onNegativeAction(value: Any?) = UpdateCNICActivity.closeScreen(activity)

    override fun onPositiveAction(value: Any?) = UpdateCNICActivity.closeScreen(activity)
}
