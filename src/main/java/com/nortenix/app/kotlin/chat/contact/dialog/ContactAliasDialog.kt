/*
 * Lets the user edit the name kept for one contact. The dialog previews the contact's picture,
 * name and display id, prefills an editable field with the current name, and reports the edited
 * text through the caller's DialogCloseListener. setDialogImageResource and setTitle return the
 * same dialog, so they can be chained before show, which wires the buttons and the close listener
 * and then displays the dialog. A blank name on confirm keeps the dialog open with an error
 * instead of being reported.
 */
package com.nortenix.app.kotlin.chat.contact.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.dialog.BaseDialog.DialogCloseListener

/**
 * Any layout passed in must hold every view id looked up below, because the findViewById results
 * are used without null checks.
 */
open class ContactAliasDialog(
    context: Context,
    private val uiUser: UIUser,
    layoutRes: Int = R.layout.layout_contact_alias_dialog
) : BaseDialog(context, layoutRes) {

    fun setDialogImageResource(resId: Int): ContactAliasDialog {
        dialog.findViewById<ImageView>(R.id.imageViewAlert).apply {
            setImageResource(resId)
            visibility = View.VISIBLE
        }
        return this
    }

    fun setTitle(title: String): ContactAliasDialog {
        // Asks for the soft keyboard to be shown with the dialog, so the name field can be typed
        // into at once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.findViewById<TextView>(R.id.textViewTitle).apply {
            text = title
            visibility = View.VISIBLE
        }
        return this
    }

    open fun show(dialogCloseListener: DialogCloseListener<Any>?) {
        dialog.setCancelable(true)
        setPositiveAction(R.id.buttonOk)

        // setup preview
        dialog.findViewById<ImageView>(R.id.imgDisplayPicture).let {
            ImageLoader.loadProfileImage(
                uiUser,
                it
            )
        }
        dialog.findViewById<TextView>(R.id.txtBadgeTitle).text = uiUser.name
        dialog.findViewById<TextView>(R.id.txtBadgeSubTitle).text =
            uiUser.norteNixIdForDisplay
        dialog.findViewById<EditText>(R.id.edtContactName).setText(uiUser.name)
        dialog.findViewById<EditText>(R.id.edtContactName).requestFocus()

        setOnDialogCloseListener(object : DialogCloseListener<Dialog?> {

            override fun onNegativeAction(dialog: Dialog?) {
                dialogCloseListener?.onNegativeAction(
                    this@ContactAliasDialog.dialog.findViewById<EditText>(R.id.edtContactName).text.toString()
                )
                dialog!!.dismiss()
            }

            override fun onPositiveAction(value: Dialog?) {
                val name = value?.findViewById<EditText>(R.id.edtContactName)?.text?.trim()
                // The trimmed text decides: "  " leaves the dialog open with an error on the
                // field's layout, while " Ann " is reported as "Ann" and closes the dialog.
                if (name.isNullOrBlank()) {
                    value?.findViewById<TextInputLayout>(R.id.lytContactName)?.error =
                        "Invalid alias"
                } else {
                    dialogCloseListener?.onPositiveAction(
                        this@ContactAliasDialog.dialog.findViewById<EditText>(R.id.edtContactName).text.toString()
                            .trim()
                    )
                    value!!.dismiss()
                }
            }
        })
        super.show()
    }
}
