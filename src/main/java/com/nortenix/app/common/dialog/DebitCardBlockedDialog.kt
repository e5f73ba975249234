/*
 * Shows a blocked-debit-card notice with one OK button. The button runs the caller's callback and
 * then closes the dialog, and tapping outside the dialog does not close it.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import com.nortenix.app.R

class DebitCardBlockedDialog(context: Context, private val onOkClick: () -> Unit = {}) {

    private var dialog: Dialog = Dialog(context)

    fun show() {
        dialog.setContentView(R.layout.dialog_debit_card_blocked)
        dialog.setCanceledOnTouchOutside(false)

        dialog.findViewById<Button>(R.id.btnOK).setOnClickListener {
            onOkClick.invoke()
            dialog.dismiss()
        }

        dialog.show()
    }
}
