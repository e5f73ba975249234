/*
 * Forwards every click to the summary fragment's dispute view model, asking it to create the
 * dispute.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.view.View

class CreateDisputeClickListener(private val fragment: NewDisputeSummaryFragment): View.OnClickListener {

    override fun onClick(view: View) {
        fragment.disputeViewModel.createDispute()
    }

}
