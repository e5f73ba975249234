package com.nortenix.common.utils

import com.nortenix.common.R
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.AlertMessageDialog
import com.nortenix.common.dialog.BaseDialog

object PermissionRationaleDialogManager {
    @JvmField
    var rationaleDialog: AlertMessageDialog? = null

    fun showDialog(
        activity: BaseDialogActivity,
        message: String,
        onPositiveAction: () -> Unit,
        onNegativeAction: () -> Unit
    ) {
        rationaleDialog = AlertMessageDialog(
            activity.getString(R.string.app_name), message,
            activity.getString(R.string.settings), activity.getString(R.string.cancel)
        ).apply {
            isCancelable = false
            setCloseListener(object : BaseDialog.DialogCloseListener<Any?> {
                override fun onPositiveAction(value: Any?) = onPositiveAction.invoke()

                override fun onNegativeAction(value: Any?) = onNegativeAction.invoke()
            })
            show(activity.supportFragmentManager, AlertMessageDialog::class.java.simpleName)
        }
    }
}
