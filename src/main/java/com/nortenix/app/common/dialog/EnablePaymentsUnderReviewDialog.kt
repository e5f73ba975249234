/*
 * Shows a modal dialog saying a payments-enable request is under review. Each show() builds its
 * content from a fresh layout binding and uses the caller's title and message, or string resources
 * when they are null. Cancel only closes the dialog, while OK runs the caller's callback and then
 * closes it.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.R
import com.nortenix.app.databinding.DialogAccountUnderReviewBinding
import com.nortenix.common.dialog.BaseDialog

class EnablePaymentsUnderReviewDialog(
    private val context: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val onOkClick: () -> Unit = {}
) : BaseDialog(context) {

    override fun show() {
        // Each call to show() inflates a new view tree, so the text and listeners are set again
        // every time.
        val binding = DialogAccountUnderReviewBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title ?: context.resources.getString(R.string.payments_enable_request_review_title)
        binding.tvDescription.text = message ?: context.resources.getString(R.string.payments_enable_request_review_description)

        dialog.setContentView(binding.root)

        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // A touch outside the dialog does not close it, so the buttons are the way it is meant to
        // be closed.
        dialog.setCanceledOnTouchOutside(false)
        binding.buttonOk.setOnClickListener {
            // The callback runs before dismiss, so it sees the dialog still open.
            onOkClick.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }
}
