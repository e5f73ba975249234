/*
 * Wraps an Android Dialog built from a layout resource and forwards clicks on two bound buttons
 * and radio-group changes to caller-supplied listeners. Construction applies the theme, layout and
 * cancel settings; callers then register listeners, bind button ids with setPositiveAction or
 * setNegativeAction, and call show. onClick compares the clicked view's id with the stored ids to
 * decide which listener method to call.
 */
package com.nortenix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import co.weldania.core.R
import java.util.Locale

abstract class BaseDialog(
    val ctx: Context,
    val layoutRes: Int = 0,
    theme: Int = R.style.AppDialogTheme,
    showTransparentBackground: Boolean? = false,
    canCancelable: Boolean? = null
) : View.OnClickListener {
    interface DialogCloseListener<in T> {
        fun onPositiveAction(value: T?)
        fun onNegativeAction(value: T?)
    }

    interface DialogChoiceListener<T> {
        fun onChecked(value: T, checkedItem: String)
    }

    /**
     * Created from ctx and theme before init runs, because Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    var dialog = Dialog(ctx, theme)
    /**
     * Stays null until the matching set call, and a null id never equals a clicked view's id, so
     * that branch of onClick stays inactive.
     */
    private var btnPositiveResId: Int? = null
    private var btnNegativeResId: Int? = null

    private lateinit var dialogCloseListener: DialogCloseListener<Dialog>
    private lateinit var dialogChoiceListener: DialogChoiceListener<Dialog>

    fun cancel() {
        dialog.cancel()
    }

    val isShowing: Boolean get() = dialog.isShowing

    override fun onClick(v: View?) {
        // If both stored ids are the same, the positive branch wins because when takes the first
        // match.
        val actionId = v!!.id
        when {
            actionId == btnPositiveResId -> dialogCloseListener.onPositiveAction(dialog)
            actionId == btnNegativeResId -> dialogCloseListener.onNegativeAction(dialog)
        }
    }

    /**
     * Looks the view up in the dialog's content, so the layout must contain resourceId; the text
     * is replaced only when the view is a Button.
     */
    fun setPositiveAction(resourceId:Int , buttonText: String? = null, isVisible :Boolean = true){
        this.btnPositiveResId = resourceId
        val button = dialog.findViewById<View>(resourceId)
        if (buttonText != null && button is Button) button.text = buttonText
        button.visibility = if(isVisible) View.VISIBLE else View.GONE
        button.setOnClickListener(this)
    }

    fun setNegativeAction(resourceId:Int , buttonText: String? = null, isVisible :Boolean = true){
        this.btnNegativeResId = resourceId
        val button = dialog.findViewById<View>(resourceId)
        if (buttonText != null && button is Button) button.text = buttonText
        button.visibility = if(isVisible) View.VISIBLE else View.GONE
        button.setOnClickListener(this)
    }

    fun setOnDialogCloseListener(dialogCloseListener: DialogCloseListener<Dialog>) {
        this.dialogCloseListener = dialogCloseListener
    }

    fun setOnChoiceListener(dialogChoiceListener: DialogChoiceListener<Dialog>) {
        this.dialogChoiceListener = dialogChoiceListener
    }

    fun setSingleChoiceItems(resourceId: Int, selected : Int){
        val radioGroup = dialog.findViewById<RadioGroup>(resourceId)
        // The selection is checked before the listener is attached, so the initial selection does
        // not reach onChecked.
        radioGroup.check(selected)

        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = dialog.findViewById<RadioButton>(checkedId)
            // Reports the checked button's label lowercased with the default locale, so "Monthly"
            // becomes "monthly".
            dialogChoiceListener.onChecked(dialog, radioButton.text.toString().lowercase(Locale.getDefault()))
        }
    }

    open fun show() {
        // ctx must be an Activity; the dialog is shown only while that activity is neither
        // finishing nor destroyed.
        if (!(ctx as Activity).isDestroyed && !ctx.isFinishing) {
            dialog.show()
        }
    }

    init {
        if(layoutRes != 0){
            if(showTransparentBackground == true)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setContentView(layoutRes)
        }
        canCancelable?.let { dialog.setCancelable(it) }
        dialog.setCanceledOnTouchOutside(false)
    }
}
