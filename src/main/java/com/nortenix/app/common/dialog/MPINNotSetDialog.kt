/*
 * Asks the user to set an MPIN or cancel, using the dialog inherited from BaseDialog. Each show
 * call inflates a new layout into it, and touching outside does not close it.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.R
import com.nortenix.app.databinding.DialogMpinNotSetBinding
import com.nortenix.common.dialog.BaseDialog

class MPINNotSetDialog (
    private val context: Context,
    private val onSetMPINClick: () -> Unit,
    private val onCancelClick: () -> Unit = {}
) : BaseDialog(context) {

    override fun show() {
        val dialogBinding = DialogMpinNotSetBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        // Runs the callback before dismiss, so the callback runs while the dialog is still
        // showing.
        dialogBinding.btnSetMpin.setOnClickListener {
            onSetMPINClick()
            dialog.dismiss()
        }
        // onCancelClick defaults to doing nothing, so cancel may only close the dialog.
        dialogBinding.btnCancel.setOnClickListener {
            onCancelClick()
            dialog.dismiss()
        }
        dialog.show()
    }
}
