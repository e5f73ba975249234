package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.app.kotlin.base.BasePaymentActivity

import android.view.View

/**
 * View-transaction link.
 */
class DisputeDetailsFragmentClickListener3(val  fragment:DisputeDetailsFragment): View.OnClickListener {
    /** View transaction: the disputed transaction's details. */
    override fun onClick(v: View) {
        val transactionId = fragment.disputeViewModel.disputeTicket?.nortenixTransactionId ?: return
        (fragment.activity as? BasePaymentActivity)?.getTransactionDetail(transactionId, null)
    }

}
