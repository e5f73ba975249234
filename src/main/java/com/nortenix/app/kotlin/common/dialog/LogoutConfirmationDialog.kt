/*
 * Confirms logout and, for both the positive and the negative action, reports through the
 * inherited dialogCloseListener whether the clear-data checkbox is ticked before dismissing.
 */
package com.nortenix.app.kotlin.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.CheckBox
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.common.utils.ConfirmationDialog

open class LogoutConfirmationDialog(context: Context, @LayoutRes layoutID : Int = R.layout.layout_logout_confirmation_dialog) :
    ConfirmationDialog(context, layoutID) {

    override fun onNegativeAction(value: Dialog?) {
        // The checkbox is read at close time, so the listener gets its final state.
        dialogCloseListener.onNegativeAction(dialog.findViewById<CheckBox>(R.id.chkClearData).isChecked)
        value?.dismiss()
    }

    override fun onPositiveAction(value: Dialog?) {
        dialogCloseListener.onPositiveAction(dialog.findViewById<CheckBox>(R.id.chkClearData).isChecked)
        value?.dismiss()
    }

}
