/*
 * Handles a tap on a card transaction in the list built by HomeActivity.getDCTransHistoryFragment.
 * invoke fetches the summary through the view model and observes it. invokeLambda0 takes that
 * result, hides the progress dialog, and opens the detail screen or an error dialog whose close
 * hides the loader.
 */
package com.nortenix.app.kotlin.home

import android.content.Intent
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.model.Result

class GetDCTransHistoryFragmentCallback(@JvmField val activity: HomeActivity) :
        (TransactionMainModel) -> Unit {
    companion object {

        @JvmStatic
        fun invokeLambda0(activity: HomeActivity, result: Result<*>) {
            activity.hideProgressDialog()
            if (result.success && result.data != null) {
                activity.startActivity(Intent(activity, TransactionDetailActivity::class.java).apply {
                    putExtra("transaction", result.data as TransactionMainModel)
                })
            } else {
                activity.showErrorDialog(message = result.errorMessage, dialogCloseListener = TransactionDetailCloseListener(GetDCTransHistoryFragmentAction(activity)))
            }
        }
    }

    /** A card transaction was tapped: its details are fetched and shown. */
    override fun invoke(transactionMainModel: TransactionMainModel) {
        // Without a transaction id nothing is fetched and no progress dialog appears, so none is
        // left open.
        val transactionId = transactionMainModel.transaction?.transactionId ?: return
        activity.showProgressDialog()
        activity.transactionHistoryViewModel.getTransactionSummary(transactionId)
                .observe(activity, HomeActivityDcTransHistoryObserver(activity))
    }

}
