/*
 * Builds and shows a blocked-account dialog on each show call, inflating a new layout and wiring
 * its two buttons before displaying it.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater

import com.nortenix.app.databinding.DialogAccountBlockedBinding
import com.nortenix.common.dialog.BaseDialog

class AccountBlockedDialog(
    private val context: Context,
    private val onGetHelpClick: () -> Unit
) : BaseDialog(context) {

    override fun show() {
        val binding =
            DialogAccountBlockedBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        binding.btnGetHelp.setOnClickListener {
            // Dismisses before invoking the callback, so anything the callback opens appears with
            // this dialog already closed.
            dialog.dismiss()
            onGetHelpClick.invoke()
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
