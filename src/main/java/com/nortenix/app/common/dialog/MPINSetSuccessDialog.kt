/*
 * Presents a confirmation that the MPIN was set or reset, and can offer to enable fingerprint
 * login. show() inflates the layout. When the fingerprint button is not wanted, it swaps the title
 * and top text for set or reset wording, hides the fingerprint row and reveals an OK button. The
 * enable-fingerprint row calls onEnableFingerPrint. The cancel icon and the OK button both call
 * onCancelClick, and each then dismisses.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortenix.app.R

class MPINSetSuccessDialog(
    private val context: Context,
    private val showFingerPrintBtn: Boolean = true,
    private val isReset: Boolean = false,
    private val onEnableFingerPrint: () -> Unit,
    private val onCancelClick: () -> Unit = {}
) {
    private var dialog = Dialog(context)

    fun show() {
        dialog.setContentView(R.layout.dialog_mpin_set_success)
        dialog.setCanceledOnTouchOutside(false)

        // isReset is read only in this branch; with the fingerprint button shown, the layout's own
        // title and top text stay.
        if (!showFingerPrintBtn) {
            if (isReset) {
                dialog.findViewById<TextView>(R.id.dialogTitle)
                    .setText(context.getString(R.string.mpin_reset_successful))
                dialog.findViewById<TextView>(R.id.txtTop).text =
                    context.getString(R.string.mpin_reset)

            } else {
                dialog.findViewById<TextView>(R.id.dialogTitle)
                    .setText(context.getString(R.string.mpin_set_successful))
                dialog.findViewById<TextView>(R.id.txtTop).text =
                    context.getString(R.string.mpin_set)
            }
            dialog.findViewById<TextView>(R.id.txtBottom).visibility = View.GONE
            dialog.findViewById<RelativeLayout>(R.id.btnEnableFingerprint).visibility =
                View.GONE
            dialog.findViewById<Button>(R.id.btnOk).visibility = View.VISIBLE

        }

        // The listener is attached even when the row is GONE, where it cannot be tapped; each
        // callback runs before dismiss.
        dialog.findViewById<RelativeLayout>(R.id.btnEnableFingerprint).setOnClickListener {
            onEnableFingerPrint.invoke()
            dialog.dismiss()
        }
        dialog.findViewById<ImageView>(R.id.btnCancel).setOnClickListener {
            onCancelClick.invoke()
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnOk).setOnClickListener {
            onCancelClick.invoke()
            dialog.dismiss()
        }

        dialog.show()
    }
}
