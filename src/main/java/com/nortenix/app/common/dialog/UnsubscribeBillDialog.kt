/*
 * Confirms unsubscribing from a bill with Yes and Cancel buttons. It reuses
 * `BaseDialog.DialogCloseListener` for the result without extending `BaseDialog`. Yes dismisses
 * the dialog first and then calls `onPositiveAction(null)`; Cancel calls `onNegativeAction(null)`
 * first and then dismisses.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.R
import com.nortenix.app.databinding.DialogUnsubcribeBillBinding
import com.nortenix.common.dialog.BaseDialog

class UnsubscribeBillDialog(private val context: Context) {

    private var dialog = Dialog(context)
    /**
     * With the default null listener, both buttons only close the dialog. Closing with the back
     * key calls neither listener method, since outside taps are disabled but no cancel listener is
     * set.
     */
    fun show(dialogCloseListener: BaseDialog.DialogCloseListener<Any?>? = null) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_unsubcribe_bill, null, false)
        val binding = DialogUnsubcribeBillBinding.bind(view)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        with(binding) {
            btnYes.setOnClickListener {
                dialog.dismiss()
                dialogCloseListener?.onPositiveAction(null)
            }

            btnCancel.setOnClickListener {
                dialogCloseListener?.onNegativeAction(null)
                dialog.dismiss()
            }
        }
        dialog.show()
    }
}
