/*
 * Asks the user to confirm closing a dispute. show() inflates the layout into the base class's
 * dialog, wires both buttons, then displays it; only the yes button runs onPositiveClick, after
 * dismissing the dialog.
 */
package com.nortenix.app.dispute.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.databinding.DialogCloseDisputeBinding
import com.nortenix.common.dialog.BaseDialog

class DisputeCloseDialog(
    val context: Context,
    val onPositiveClick: () -> Unit
) : BaseDialog(context) {

    override fun show() {
        val inflater = LayoutInflater.from(context)
        val binding = DialogCloseDisputeBinding.inflate(inflater)
        dialog.setContentView(binding.root)
        // A tap outside does not dismiss the dialog, so the choice is left to the buttons.
        dialog.setCanceledOnTouchOutside(false)
        binding.btnYes.setOnClickListener {
            dialog.dismiss()
            onPositiveClick()
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
