/*
 * Shows a one-button confirmation of a wallet load or unload, with the given amount text and a
 * message picked by type. The Dialog made in init is reused, and each show call resets its layout,
 * so views from an earlier call are replaced.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.nortenix.app.R

class LoadUnloadSuccessDialog(val context: Context) {
    private var dialog: Dialog

    init {
        dialog = Dialog(context)
    }

    fun show(
        type: Type,
        amount : String
    ) {
        dialog.setContentView(R.layout.layout_load_unload_alert_dialog)
        dialog.findViewById<TextView>(R.id.txtAmount).setText(amount)

        // Any type other than WALLET_LOAD, meaning WALLET_UNLOAD, gets the unload message.
        if(type == Type.WALLET_LOAD) {
            dialog.findViewById<TextView>(R.id.textViewMessage).setText(context.getString(R.string.success_load_wallet))
        } else {
            dialog.findViewById<TextView>(R.id.textViewMessage).setText(context.getString(R.string.success_unload_wallet))
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<Button>(R.id.buttonOk).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    enum class Type {
        WALLET_LOAD, WALLET_UNLOAD
    }
}
