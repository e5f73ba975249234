/*
 * Shows a cancelable greeting dialog for a user name. The base dialog's positive and negative
 * actions go to an optional caller listener with the stored actionType, and the dialog is
 * dismissed afterwards. setUserName must be called before show, because the name is written into
 * the text view only when show runs.
 */
package com.nortenix.app.kotlin.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ActionType

open class WhiteListDialog(
        context: Context,
        @LayoutRes layoutRes: Int = R.layout.layout_rounded_whitelist_dialog)
    : BaseDialog(context, layoutRes, R.style.AppInteractionDialogDialogTheme) {

    private var userName: String? = null
    private var actionType: ActionType? = null

    fun setUserName(userName: String?): WhiteListDialog {
        this.userName = userName
        return this
    }

    open fun show(dialogCloseListener: DialogCloseListener<Any?>?) {

        //Dialog settings
        dialog.setCancelable(true)
        // Registers buttonCancel with the base dialog as the negative action.
        setNegativeAction(R.id.buttonCancel)

        val txtUserName = dialog.findViewById<TextView>(R.id.txtUserName)
        txtUserName.setText("Hi, "+userName)

        // As in the other dialogs here, the caller is notified before dismissal.
        setOnDialogCloseListener(object : DialogCloseListener<Dialog> {
            override fun onNegativeAction(value: Dialog?) {
                dialogCloseListener?.onNegativeAction(actionType)
                value!!.dismiss()
            }

            override fun onPositiveAction(value: Dialog?) {
                dialogCloseListener?.onPositiveAction(actionType)
                value!!.dismiss()
            }
        })
        super.show()
    }
}
