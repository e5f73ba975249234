/*
 * Asks the summary fragment's view model to create the dispute each time the view is clicked.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import android.view.View

class SummaryCreateDisputeClickListener (private val fragment: DebitCardDisputeSummaryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.disputeViewModel.createDispute()
    }
}
