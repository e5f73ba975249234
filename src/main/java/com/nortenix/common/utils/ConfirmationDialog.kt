package com.nortenix.common.utils

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView

import co.weldania.core.R

import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.dialog.BaseDialog.DialogCloseListener

/**
 * Uses layout_confirmation_dialog by default, and subclasses may pass a different layout.
 */
open class ConfirmationDialog(context: Context, layoutRes: Int = R.layout.layout_confirmation_dialog) :
    BaseDialog(context, layoutRes),
    DialogCloseListener<Any> {
    var data: Any? = null
    lateinit var dialogCloseListener: DialogCloseListener<Any>

    /**
     * setTitle and setMessage return the dialog so calls can be chained.
     */
    fun setTitle(title: String): ConfirmationDialog {
        dialog.findViewById<TextView>(R.id.textViewTitle)?.text = title
        return this
    }

    /**
     * A styled stringBuilder, when given, is shown instead of message.
     */
    fun setMessage(message: String, stringBuilder: SpannableStringBuilder? = null): ConfirmationDialog {
        dialog.findViewById<TextView>(R.id.textViewMessage)?.text = stringBuilder ?: message
        return this
    }

    /**
     * This overload takes listener data, while the Dialog overloads below handle the dialog
     * itself. The buttons hand this dialog's Dialog in.
     */
    override fun onPositiveAction(data: Any?) {
        onPositiveAction(data as? Dialog ?: dialog)
    }

    override fun onNegativeAction(data: Any?) {
        onNegativeAction(data as? Dialog ?: dialog)
    }

    /**
     * OK and Cancel close the dialog and hand data to the listener.
     */
    open fun show(dialogCloseListener: DialogCloseListener<Any>?) {
        dialogCloseListener?.let { this.dialogCloseListener = it }
        setPositiveAction(R.id.buttonOk)
        setNegativeAction(R.id.buttonCancel)
        setOnDialogCloseListener(this)
        super.show()
    }

    open fun onNegativeAction(value: Dialog?) {
        value?.dismiss()
        if (this::dialogCloseListener.isInitialized) dialogCloseListener.onNegativeAction(data)
    }

    open fun onPositiveAction(value: Dialog?) {
        value?.dismiss()
        if (this::dialogCloseListener.isInitialized) dialogCloseListener.onPositiveAction(data)
    }
}
