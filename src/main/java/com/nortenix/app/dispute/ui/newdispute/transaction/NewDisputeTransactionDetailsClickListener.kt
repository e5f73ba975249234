/*
 * Handles a click on the transaction details screen. It clears the fragment's attachments for the
 * view model's dispute type, then navigates to the evidence graph with that same type, cast to
 * UIDisputeType both times.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction

import android.view.View
import androidx.navigation.fragment.findNavController
import com.nortenix.app.dispute.ui.model.UIDisputeType

class NewDisputeTransactionDetailsClickListener(
    private val fragment: NewDisputeTransactionDetailsFragment
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.clearAttachments(
            fragment.disputeViewModel.disputeType as UIDisputeType
        )

        val action = NewDisputeTransactionDetailsFragmentDirections
            .actionDisputeTransactionDetailsFragmentToEvidenceGraph(
                fragment.disputeViewModel.disputeType as UIDisputeType
            )
        fragment.findNavController().navigate(action)
    }
}
