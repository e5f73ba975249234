/*
 * Shows a one-button notice in the `dialog` owned by `BaseDialog`. Each `show` call inflates and
 * binds a fresh layout and replaces the dialog's content. Taps outside the dialog are ignored, so
 * OK or the back key closes it, and no result is reported to the caller.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.R
import com.nortenix.app.databinding.DialogQuickPayConnectionInterruptedBinding
import com.nortenix.common.dialog.BaseDialog

class QuickPayConnectionInterruptedDialog(private val context: Context) : BaseDialog(context) {
    override fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_quick_pay_connection_interrupted, null, false)
        val binding = DialogQuickPayConnectionInterruptedBinding.bind(view)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        with(binding) {
            btnOk.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
    }
}
