/*
 * Overrides BaseDialog.show() to fill the inherited dialog with a fresh binding. Outside touches
 * do not close it, so only its buttons do.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater

import com.nortenix.app.databinding.DialogConnectionInterruptedBinding
import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog shown when the connection is interrupted
 */
class ConnectionInterruptedDialog(
    private val context: Context
) : BaseDialog(context) {

    override fun show() {
        val binding =
            DialogConnectionInterruptedBinding.inflate(LayoutInflater.from(context), null, false)

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)

        // Both buttons only dismiss the dialog. No callback is run, so the caller cannot tell
        // which button was pressed.
        binding.btnOk.setOnClickListener {
            dialog.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
