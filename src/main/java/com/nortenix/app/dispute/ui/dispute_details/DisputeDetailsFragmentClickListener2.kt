package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.app.R

import androidx.fragment.app.commit

import android.view.View

/**
 * Update-dispute button.
 */
class DisputeDetailsFragmentClickListener2(val  fragment:DisputeDetailsFragment): View.OnClickListener {
    /** Update: the customer adds information or evidence to the ticket. */
    override fun onClick(v: View) {
        fragment.disputeViewModel.disputeTicket ?: return
        fragment.parentFragmentManager.commit {
            replace(R.id.root, UpdateDisputeFragment())
            addToBackStack(null)
        }
    }

}
