/*
 * Sends a close request for the loaded dispute ticket and hands the reply to an observer that
 * reacts on the fragment.
 */
package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.app.dispute.data.model.DisputeUpdateRequest

class CloseDisputeAction(private val fragment: DisputeDetailsFragment) : Function0<Unit> {

    /** Asks the back end to close the ticket (status 5, closed). */
    override fun invoke() {
        // Without a loaded ticket there is no code to send, so nothing happens and no progress
        // dialog appears.
        val ticketCode = fragment.disputeViewModel.disputeTicket?.ticketCode ?: return
        fragment.showProgressDialog()
        // Observing with the view lifecycle owner drops the observer when the fragment's view is
        // destroyed.
        fragment.disputeViewModel.updateDispute(DisputeUpdateRequest(ticketCode = ticketCode, statusId = "5"))
            .observe(fragment.viewLifecycleOwner, DisputeDetailsFragmentCloseDisputeObserver(fragment))
    }
}
