/*
 * Runs CloseDisputeAction when a confirmation dialog reports its positive action; the negative
 * action does nothing and leaves the ticket open.
 */
package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.common.dialog.BaseDialog

class CloseDisputeDialogListener(private val fragment: DisputeDetailsFragment) :
    BaseDialog.DialogCloseListener<Any> {

    override fun onPositiveAction(value: Any?) {
        CloseDisputeAction(fragment).invoke()
    }

    override fun onNegativeAction(value: Any?) {}
}
