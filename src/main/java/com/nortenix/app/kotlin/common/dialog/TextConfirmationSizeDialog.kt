/*
 * Shows a single-choice text size list with the given option preselected, and hands the picked
 * option to the caller's listener before closing.
 */
package com.nortenix.app.kotlin.common.dialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog

class TextConfirmationSizeDialog(context: Context, var selected: Int, @LayoutRes layoutRes: Int = R.layout.layout_confirmation_text_size) : BaseDialog(context, layoutRes) {

    fun show(dialogCloseListener: DialogChoiceListener<Dialog>) {
        // Passes selected, together with the radioTextSize group id, to the base dialog's
        // single-choice setup.
        setSingleChoiceItems(R.id.radioTextSize, selected)
        setOnChoiceListener(object : DialogChoiceListener<Dialog>{
            override fun onChecked(value: Dialog, checkedItem: String) {
                // The caller is notified before dismissal.
                dialogCloseListener.onChecked(value, checkedItem)
                value.dismiss()
            }
        })

        super.show()
    }
}
