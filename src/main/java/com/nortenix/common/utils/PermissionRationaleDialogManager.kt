/*
 * Shows one alert dialog titled with the app name, with a settings button and a cancel button, and
 * forwards each button to the matching callback. The latest dialog is kept in rationaleDialog, and
 * each call replaces the previous reference.
 */
package com.nortenix.common.utils

import com.nortenix.common.R
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.AlertMessageDialog
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType

object PermissionRationaleDialogManager {
    @JvmField
    var rationaleDialog: AlertMessageDialog? = null

    fun showDialog(
        activity: BaseDialogActivity,
        message: String,
        onPositiveAction: () -> Unit,
        onNegativeAction: () -> Unit
    ) {
        rationaleDialog = AlertMessageDialog(activity, AlertType.PermissionRequired).apply {
            setTitle(activity.getString(R.string.app_name))
            setMessage(message)
            // The positive button carries the settings label even when the caller's action is a
            // permission request.
            setPositiveAction(R.id.buttonOk, activity.getString(R.string.settings))
            setNegativeAction(R.id.buttonCancel, activity.getString(R.string.cancel))
            show(object : BaseDialog.DialogCloseListener<Any?> {
                override fun onPositiveAction(value: Any?) = onPositiveAction.invoke()

                override fun onNegativeAction(value: Any?) = onNegativeAction.invoke()
            })
        }
    }
}
