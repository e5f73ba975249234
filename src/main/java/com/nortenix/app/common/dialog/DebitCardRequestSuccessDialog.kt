/*
 * Shows a success notice whose title, subtitle and message text come from the caller. Its single
 * button runs onOkClick and then dismisses the dialog.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.nortenix.app.R

class DebitCardRequestSuccessDialog(context: Context,
                                    private val onOkClick: (() -> Unit),
                                    private val title: String,
                                    private val subTitle: String,
                                    private val message: String) {

    private var dialog: Dialog = Dialog(context)

    fun show() {
        dialog.setContentView(R.layout.dialog_request_debit_card_success)

        // The layout must be set before these lookups, because findViewById on the dialog finds no
        // views until content exists. The text is then copied in on each show().
        dialog.findViewById<TextView>(R.id.dialogTitle).text = title
        dialog.findViewById<TextView>(R.id.dialogSubTitle).text = subTitle
        dialog.findViewById<TextView>(R.id.dialogMessage).text = message

        dialog.setCanceledOnTouchOutside(false)

        // In this layout, the confirming button has the btnBlockCard id.
        dialog.findViewById<Button>(R.id.btnBlockCard).setOnClickListener {
            onOkClick.invoke()
            dialog.dismiss()
        }

        dialog.show()
    }
}
