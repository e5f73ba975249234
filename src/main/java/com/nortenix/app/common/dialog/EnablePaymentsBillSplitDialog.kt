/*
 * Offers to enable payments for a bill split. Both buttons close the dialog first and then run
 * their callback, so anything the callback opens starts after this dialog is dismissed.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import com.nortenix.app.R

class EnablePaymentsBillSplitDialog(
    context: Context,
    private val onEnablePaymentsClick: () -> Unit,
    private val onCancelClick: () -> Unit = {}
) {

    // One Dialog is made per instance, and each show() call sets the layout again and rebinds both
    // listeners.
    private var dialog = Dialog(context)

    fun show() {
        dialog.setContentView(R.layout.enable_payment_check_dialog)
        dialog.setCanceledOnTouchOutside(false)

        dialog.findViewById<AppCompatButton>(R.id.btnEnablePayments).setOnClickListener {
            dialog.dismiss()
            onEnablePaymentsClick.invoke()
        }

        dialog.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
            onCancelClick.invoke()
        }

        dialog.show()
    }

    interface OnClickListener {
        fun onEnablePaymentsClick()
    }
}
