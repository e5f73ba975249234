/*
 * Shows a two-button dialog. Each button runs its callback first and then dismisses the dialog.
 * The primary action has to be supplied, while the cancel action defaults to doing nothing.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import com.nortenix.app.databinding.DialogBiometricVerificationBinding

class BiometricVerificationDialog(
    private val context: Context,
    private val onVisitATMsClick: () -> Unit , // Parameter for the action to execute on Visit ATMs click
    private val onCancelClick: () -> Unit = {}
) {

    private var dialog: Dialog = Dialog(context)

    fun show() {
        val binding = DialogBiometricVerificationBinding.inflate(LayoutInflater.from(context), null, false)

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)

        // Because the callback runs before dismiss(), the dialog is still showing while the action
        // starts.
        binding.btnSetMPIN.setOnClickListener {
            onVisitATMsClick() // Execute the action passed to the dialog
            dialog.dismiss()
        }

        binding.btnCancel.setOnClickListener {
            onCancelClick.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }
}
