/*
 * Asks the user to confirm blocking a debit card. The block button and the cancel image each run
 * their own callback first and then dismiss the dialog.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.nortenix.app.R

class DebitCardReportDialog(context: Context,
                            private val onBlockCardClick: (() -> Unit),
                            private val onCancelClick: () -> Unit = {}) {

    private var dialog: Dialog = Dialog(context)

    fun show() {
        dialog.setContentView(R.layout.dialog_report_debit_card)
        // Outside taps do not close the dialog, so closing it by touch goes through one of the two
        // controls and its callback.
        dialog.setCanceledOnTouchOutside(false)

        dialog.findViewById<Button>(R.id.btnBlockCard).setOnClickListener {
            onBlockCardClick.invoke()
            dialog.dismiss()
        }

        dialog.findViewById<ImageView>(R.id.btnCancel).setOnClickListener {
            onCancelClick.invoke()
            dialog.dismiss()
        }

        dialog.show()
    }
}
