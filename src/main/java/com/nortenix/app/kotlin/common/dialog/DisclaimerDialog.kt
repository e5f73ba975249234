/*
 * Shows a non-cancelable disclaimer whose title and message are set through chained setters, with
 * the OK button as its positive action. Both close actions report the actionType field to the
 * caller's listener, not the dialog, and then dismiss it.
 */
package com.nortenix.app.kotlin.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ActionType

open class DisclaimerDialog(context: Context, layoutId: Int = R.layout.layout_rounded_disclaimer_dialog)
    : BaseDialog(context, layoutId, R.style.AppInteractionDialogDialogTheme) {

    /**
     * This field is read when the dialog closes, and it is null if it was never assigned.
     */
    var actionType: ActionType? = null

    fun setTitle(title: String?): DisclaimerDialog {
        dialog.findViewById<TextView>(R.id.textViewTitle).text = title
        return this
    }

    fun setMessage(message: String?): DisclaimerDialog {
        dialog.findViewById<TextView>(R.id.textViewMessage).text = message
        return this
    }

    open fun show(dialogCloseListener: DialogCloseListener<Any?>?) {

        dialog.setCancelable(false)
        this.setPositiveAction(R.id.buttonOk)
        setOnDialogCloseListener(object : DialogCloseListener<Dialog> {
            override fun onNegativeAction(value: Dialog?) {

                dialogCloseListener?.onNegativeAction(actionType)
                value!!.dismiss()
            }

            override fun onPositiveAction(value: Dialog?) {

                dialogCloseListener?.onPositiveAction(actionType)
                value!!.dismiss()

            }
        });
        super.show()
    }

}
