/*
 * Shows a cancelable dialog for entering a name and reports the outcome to the caller's listener.
 * A confirmed name arrives trimmed and non-blank, while a cancel passes back the raw current text.
 */
package com.nortenix.app.kotlin.settings.chat.dialog

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog

class UpdateNameDialog(
    context: Context,
    @LayoutRes layoutId : Int = R.layout.dialog_update_name
) : BaseDialog(context, layoutId) {

    fun show(dialogCloseListener : DialogCloseListener<Any>?) {
        dialog.setCancelable(true)

        setPositiveAction(R.id.buttonOk)

        dialog!!.findViewById<EditText>(R.id.edtContactName).requestFocus()
        dialog!!.findViewById<EditText>(R.id.edtContactName).requestLayout()

        setOnDialogCloseListener(object : DialogCloseListener<Dialog> {
            override fun onNegativeAction(value: Dialog?) {
                // Cancelling still hands back whatever was typed, untrimmed and possibly empty,
                // before dismissing the dialog.
                dialogCloseListener?.onNegativeAction(dialog!!.findViewById<EditText>(R.id.edtContactName).text.toString())
                value?.dismiss()
            }

            override fun onPositiveAction(value: Dialog?) {
                // Whitespace-only input such as "   " puts an error on the layout and keeps the
                // dialog open, so the caller hears nothing until a valid name is confirmed.
                if (value?.findViewById<EditText>(R.id.edtContactName)?.text?.trim().isNullOrBlank()) {
                    value?.findViewById<TextInputLayout>(R.id.lytContactName)?.error = "Invalid name"
                }else {
                    dialogCloseListener?.onPositiveAction(dialog!!.findViewById<EditText>(R.id.edtContactName).text.toString().trim())
                    value?.dismiss()
                }
            }
        })

        show()
    }

}
