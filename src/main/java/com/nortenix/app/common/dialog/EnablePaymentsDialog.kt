/*
 * Tells the user that payments are not enabled and runs onEnablePaymentsClick or onNotNowClick
 * before closing. The title and message come from the caller, or from string resources when they
 * are null. It overrides show() and draws into the dialog field inherited from BaseDialog.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.R
import com.nortenix.app.databinding.DialogEnablePaymentNotEnabledBinding
import com.nortenix.common.dialog.BaseDialog

 class EnablePaymentsDialog(
    val context: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val onEnablePaymentsClick: (() -> Unit),
    private val onNotNowClick: () -> Unit = {}
) : BaseDialog(context) {

    override fun show() {
        val binding = DialogEnablePaymentNotEnabledBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)

        // Only null falls back to the resource text, so an empty string shows as an empty title or
        // description.
        binding.tvTitle.text = title ?: context.resources.getString(R.string.payments_not_enabled_dialog_title)
        binding.tvDescription.text = message ?: context.resources.getString(R.string.payments_not_enabled_dialog_description)

        binding.btnEnablePayments.setOnClickListener {
            onEnablePaymentsClick()
            dialog.dismiss()
        }

        binding.btnCancel.setOnClickListener {
            onNotNowClick()
            dialog.dismiss()
        }
        dialog.show()
    }
}
