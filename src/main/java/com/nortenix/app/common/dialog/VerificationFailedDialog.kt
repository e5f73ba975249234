/*
 * Shows a verification-failed dialog whose contact-support button closes it and opens a
 * ChooseHelpLineDialog, while cancel only closes it; touching outside does not close it.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.R
import com.nortenix.app.databinding.DialogVerificationFailedBinding
import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog
import com.nortenix.common.dialog.BaseDialog

class VerificationFailedDialog(private val context: Context) : BaseDialog(context) {

    override fun show() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_verification_failed, null, false)

        val binding = DialogVerificationFailedBinding.bind(view)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)

        binding.btnContactSupport.setOnClickListener {
            // The failure dialog is closed before the help-line dialog opens, so only one of the
            // two stays on screen.
            dialog.dismiss()
            val helpDialog = ChooseHelpLineDialog(context)
            helpDialog.show()
        }

        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

}
