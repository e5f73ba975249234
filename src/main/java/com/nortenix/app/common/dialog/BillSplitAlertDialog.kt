/*
 * Shows an alert whose title, message and image can each be overridden, and reports which button
 * was pressed to an optional close listener. Each show() call inflates a new binding and places it
 * in the one Dialog held by the object.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import com.nortenix.app.databinding.DialogAlertBillsplitBinding
import com.nortenix.common.dialog.BaseDialog

class BillSplitAlertDialog(
    private val context: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val imageResId: Int? = null
) {

    private var dialog: Dialog = Dialog(context)

    fun show(dialogCloseListener: BaseDialog.DialogCloseListener<Any?>? = null) {
        val binding =
            DialogAlertBillsplitBinding.inflate(LayoutInflater.from(context), null, false)

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)

        // Each override is applied only when non-null; otherwise the layout's default text or
        // image stays.
        title?.let { binding.tvTitle.text = it }
        message?.let { binding.tvDescription.text = it }
        imageResId?.let { binding.ballonId.setImageResource(it) }

        // The positive button dismisses first and then notifies. The negative button notifies
        // first and then dismisses. Both pass null as the payload, and with no listener the
        // buttons only close the dialog.
        binding.btnSetMpin.setOnClickListener {
            dialog.dismiss()
            dialogCloseListener?.onPositiveAction(null)
        }

        binding.btnCancel.setOnClickListener {
            dialogCloseListener?.onNegativeAction(null)
            dialog.dismiss()
        }

        dialog.show()
    }
}
