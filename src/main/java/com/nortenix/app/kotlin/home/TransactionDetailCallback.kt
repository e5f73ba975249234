/*
 * Receives the summary fetched by HomeActivity.getTransactionDetail and hides the progress dialog
 * shown there. It then opens TransactionDetailActivity with the model under the "transaction"
 * extra, or shows the error message.
 */
package com.nortenix.app.kotlin.home

import android.content.Intent
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.model.Result

class TransactionDetailCallback(
        @JvmField val activity: HomeActivity,
        @JvmField val onErrorPositiveAction: () -> Unit
) :
        (Result<TransactionMainModel>) -> Unit {

    override fun invoke(result: Result<TransactionMainModel>) {
        activity.hideProgressDialog()
        // A success without data counts as an error, so the detail screen never gets a null model.
        if (result.success && result.data != null) {
            activity.startActivity(Intent(activity, TransactionDetailActivity::class.java).apply {
                putExtra("transaction", result.data)
            })
        } else {
            activity.showErrorDialog(message = result.errorMessage, dialogCloseListener = TransactionDetailCloseListener(onErrorPositiveAction))
        }
    }
}
