/*
 * Shows a debit-card activation success dialog built from a layout resource rather than view
 * binding, holding its own Dialog instead of extending the shared base dialog.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button

import com.nortenix.app.R

class ActivatedDebitCardSuccessDialog(
    context: Context,
    private val onOkClick: () -> Unit = {},
    private val onCancelClick: () -> Unit = {}
) {
    private var dialog: Dialog

    init {
        dialog = Dialog(context)
    }

    fun show() {
        // The layout must be set first, because the findViewById lookups below would not find the
        // buttons otherwise.
        dialog.setContentView(R.layout.dialog_activated_debit_card_success)
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<Button>(R.id.btnOK)
            .setOnClickListener {
                onOkClick.invoke()
                dialog.dismiss()
            }
        dialog.findViewById<Button>(R.id.btnCancel)
            .setOnClickListener {
                onCancelClick.invoke()
                dialog.dismiss()
            }
        dialog.show()
    }
}
