/*
 * Submits the update. The ticket code, the image paths held in evidenceGroup and the typed
 * description are passed to uploadAndUpdateAwaitingEvidence, and UpdateDisputeFragmentObserver
 * handles the result.
 */
package com.nortenix.app.dispute.ui.dispute_details

import android.view.View

/**
 * Submit button of UpdateDisputeFragment.
 */
class UpdateDisputeFragmentClickListener1(val  fragment:UpdateDisputeFragment): View.OnClickListener {
    /** Sends the description and the evidence to the ticket. */
    override fun onClick(v: View) {
        // Without a loaded ticket code, nothing is sent and no progress dialog appears.
        val ticketCode = fragment.disputeViewModel.disputeTicket?.ticketCode ?: return
        fragment.showProgressDialog()
        // An empty evidence group sends an empty path list. The result observer is bound to the
        // view lifecycle.
        fragment.disputeViewModel.uploadAndUpdateAwaitingEvidence(
            ticketCode,
            fragment.evidenceGroup.itemsList.orEmpty().map { it.imagePath },
            fragment.binding.tvDescriptionValue.text.toString()
        ).observe(fragment.viewLifecycleOwner, UpdateDisputeFragmentObserver(fragment))
    }

}
