/*
 * Shows an informational dialog with a single OK button that only dismisses it. The layout is
 * inflated anew on each `show`, and touches outside the dialog do not close it.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.R
import com.nortenix.app.databinding.DialogReceiptInfoBinding
import com.nortenix.common.dialog.BaseDialog

class ReceiptInfoDialog(private val context: Context) : BaseDialog(context) {
    override fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_receipt_info, null, false)
        val binding = DialogReceiptInfoBinding.bind(view)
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
