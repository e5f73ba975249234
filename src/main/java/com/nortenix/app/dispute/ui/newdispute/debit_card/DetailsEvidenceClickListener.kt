/*
 * On click, clears attachments on the view model's current dispute type, then navigates to the
 * evidence screen with that dispute type as the navigation argument.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import android.view.View

import androidx.navigation.fragment.findNavController

import com.nortenix.app.dispute.ui.model.UIDisputeType

class DetailsEvidenceClickListener (private val fragment: DebitCardDisputeDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val disputeType = fragment.disputeViewModel.disputeType

        // The cast throws if the dispute type is null.
        fragment.clearAttachments(disputeType as UIDisputeType)

        val action = DebitCardDisputeDetailsFragmentDirections
            .actionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence(
                fragment.disputeViewModel.disputeType as UIDisputeType
            )
        fragment.findNavController().navigate(action)
    }
}
