package com.nortenix.common.utils

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder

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

    companion object {
        // Runs when the class initialises, so the library is present before any instance calls a
        // native method.
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * setTitle and setMessage return the dialog so calls can be chained.
     */
    external fun setTitle(title: String): ConfirmationDialog

    external fun setMessage(message: String, stringBuilder: SpannableStringBuilder? = null): ConfirmationDialog

    /**
     * This overload takes listener data, while the Dialog overloads below handle the dialog
     * itself.
     */
    external override fun onPositiveAction(data: Any?)

    external override fun onNegativeAction(data: Any?)

    open external fun show(dialogCloseListener: DialogCloseListener<Any>?)

    open external fun onNegativeAction(value: Dialog)

    open external fun onPositiveAction(value: Dialog)
}
