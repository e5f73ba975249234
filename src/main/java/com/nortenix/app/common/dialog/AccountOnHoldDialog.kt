/*
 * Shows an on-hold account dialog that outside taps can't close, inflating a fresh layout on every
 * show call.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater

import com.nortenix.app.databinding.DialogAccountOnHoldBinding
import com.nortenix.common.dialog.BaseDialog

class AccountOnHoldDialog(
    private val context: Context,
    private val onUpdateInfoClick: () -> Unit
) : BaseDialog(context) {

    override fun show() {
        val binding =
            DialogAccountOnHoldBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        binding.btnUpdateInfo.setOnClickListener {
            dialog.dismiss()
            // The update-info callback runs only after dismissal, while cancel closes the dialog
            // without notifying the caller.
            onUpdateInfoClick.invoke()
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
