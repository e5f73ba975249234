/*
 * Opens the disputed transaction's details. The transaction ID of the ticket held on
 * disputeViewModel is looked up through the hosting BasePaymentActivity, and the returned summary
 * goes to TransactionDetailActivity under the "transaction" extra.
 */
package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity

import android.content.Intent
import android.view.View

/**
 * View-transaction link.
 */
class DisputeDetailsFragmentClickListener3(val  fragment:DisputeDetailsFragment): View.OnClickListener {
    /** View transaction: the disputed transaction's details. */
    override fun onClick(v: View) {
        // If there is no ticket, no ID, or a host that is not a BasePaymentActivity, the click
        // does nothing.
        val transactionId = fragment.disputeViewModel.disputeTicket?.nortenixTransactionId ?: return
        val activity = fragment.activity as? BasePaymentActivity ?: return
        activity.showProgressDialog()
        // The callback hides the progress dialog before handling either outcome. A success whose
        // data is null takes the error path.
        activity.getTransactionSummary(transactionId) { result ->
            activity.hideProgressDialog()
            if (result.success && result.data != null) {
                activity.startActivity(Intent(activity, TransactionDetailActivity::class.java).putExtra("transaction", result.data))
            } else {
                activity.showErrorDialog(message = result.errorMessage)
            }
        }
    }

}
