/*
 * Handles the Result of a ticket update by first closing the progress dialog that the submit
 * listener opened.
 */
package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.common.model.Result

import androidx.lifecycle.Observer

/**
 * Result of updating the ticket.
 */
class UpdateDisputeFragmentObserver(val  fragment:UpdateDisputeFragment): Observer<Any> {
    /** Updated: back to the ticket, reloaded; failed: the error. */
    override fun onChanged(it: Any?) {
        fragment.hideProgressDialog()
        // Any emitted value that is not a Result makes this cast throw.
        val result = it as Result<*>
        if (result.success) {
            fragment.disputeViewModel.invalidateClosedTickets()
            // On success, the screen pops back to the previous entry and the ticket is requested
            // again by its stored code. If no code is stored, the reload is skipped.
            fragment.parentFragmentManager.popBackStack()
            fragment.disputeViewModel.disputeTicketCode?.let { code -> fragment.disputeViewModel.getDisputeDetails(code) }
        } else {
            fragment.showErrorDialog(message = result.errorMessage)
        }
    }

}
