/*
 * Shows the id of a newly filed dispute in the base dialog's layout and calls onOkClick when the
 * positive action fires. show() sets the positive button, fills in the id and registers the close
 * listener before super.show() displays the dialog.
 */
package com.nortenix.app.dispute.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog

class DisputeFiledSuccessDialog(context: Context, val disputeId: String, val onOkClick: () -> Unit) : BaseDialog(context, R.layout.dialog_dispute_filed) {

    override fun show() {
        setPositiveAction(R.id.btnOK)
        dialog.findViewById<TextView>(R.id.tvDisputeID).text = disputeId
        setOnDialogCloseListener(object : DialogCloseListener<Any> {
            // The dismiss happens only when the value is a Dialog, but onOkClick runs either way.
            override fun onPositiveAction(value: Any?) {
                (value as? Dialog)?.dismiss()
                onOkClick()
            }

            override fun onNegativeAction(value: Any?) {
                (value as? Dialog)?.dismiss()
            }
        })
        super.show()
    }
}
