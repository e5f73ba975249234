/*
 * Fetches a transaction summary by ID behind a progress dialog, then opens the transaction detail
 * screen with it or shows the returned error message.
 */
package com.nortenix.app.kotlin.notification.extension

import android.content.Intent
import com.nortenix.app.kotlin.notification.NotificationsActivity
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity

fun NotificationsActivity.getTransactionDetails(transactionID: String) {
    showProgressDialog()
    getTransactionSummary(transactionID) { result ->
        hideProgressDialog()
        // Success alone is not enough: a successful result with null data also takes the error
        // branch.
        if (result.success && result.data != null) {
            val intent = Intent(this, TransactionDetailActivity::class.java)
            intent.putExtra("transaction", result.data)
            startActivity(intent)
        } else {
            showErrorDialog(
                message = result.errorMessage
            )
        }
    }
}
