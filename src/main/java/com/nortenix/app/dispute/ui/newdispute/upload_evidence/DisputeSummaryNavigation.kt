/*
 * Saves the typed description into the shared view model's dispute type. It then opens the
 * debit-card summary for a DebitCardDispute and the general summary for any other type, passing
 * the same dispute type as the navigation argument.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import androidx.navigation.fragment.findNavController

import com.nortenix.app.dispute.ui.model.UIBaseDisputeType
import com.nortenix.app.dispute.ui.model.UIDisputeType

class DisputeSummaryNavigation(private val fragment: NewDisputeAddDetailsFragment) : Function0<Unit>{
    override fun invoke() {
        // Throws if the view model's dispute type is null or not a UIBaseDisputeType.
        val disputeType = fragment.disputeViewModel.disputeType as UIBaseDisputeType
        fragment.disputeViewModel.disputeType?.apply { disputeDescription = fragment.binding.tvDescriptionValue.text.toString() }
        if (disputeType is UIDisputeType.DebitCardDispute) {
            fragment.findNavController().navigate(
                NewDisputeAddDetailsFragmentDirections.actionNewDisputeAddDetailsFragmentToDebitCardDisputeSummaryFragment(fragment.disputeViewModel.disputeType as UIDisputeType))
        }else {
            fragment.findNavController().navigate(
                NewDisputeAddDetailsFragmentDirections.actionNewDisputeAddDetailsFragmentToNewDisputeSummaryFragment(fragment.disputeViewModel.disputeType as UIDisputeType))
        }
    }
}
