/*
 * Backs a retry dialog for the details screen: the positive choice loads the ticket again, and the
 * negative one goes back through the activity.
 */
package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.common.dialog.BaseDialog

class OnViewCreatedDialogListener(private val fragment: DisputeDetailsFragment) :
    BaseDialog.DialogCloseListener<Any> {

    /** Tries to load the ticket again. */
    override fun onPositiveAction(value: Any?) {
        fragment.loadTicket()
    }

    override fun onNegativeAction(value: Any?) {
        fragment.activity?.onBackPressed()
    }
}
