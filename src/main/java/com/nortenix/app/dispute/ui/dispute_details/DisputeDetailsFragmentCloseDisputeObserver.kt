package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.common.model.Result

import androidx.lifecycle.Observer

/**
 * Result of closing the ticket.
 */
class DisputeDetailsFragmentCloseDisputeObserver(val  fragment:DisputeDetailsFragment): Observer<Any> {
    /** A closed ticket moves to the closed list and shows its new status. */
    override fun onChanged(it: Any?) {
        fragment.hideProgressDialog()
        val result = it as Result<*>
        if (result.success) {
            fragment.disputeViewModel.invalidateClosedTickets()
            fragment.loadTicket()
        } else {
            fragment.showErrorDialog(message = result.errorMessage)
        }
    }

}
