/*
 * Hosts the history layout and takes TransactionActions calls from history pages that find no
 * parent fragment implementing it. A selected transaction opens TransactionDetailActivity with
 * only its id, so the detail screen fetches the summary itself.
 */
package com.nortenix.app.payment.transaction.ui

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.model.Result
import com.nortenix.common.model.TransactionListingResponse

class TransactionHistoryActivity : BasePaymentActivity(), TransactionHistoryFragment.TransactionActions {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transactions)
    }

    override fun onTransactionSelected(transactionMainModel: TransactionMainModel) {
        // A transaction with no transaction object or no id is silently ignored.
        transactionMainModel.transaction?.transactionId?.let {
            startActivity(Intent(this, TransactionDetailActivity::class.java).putExtra("transactionId", it))
        }
    }

    /**
     * Listing updates are ignored by this host.
     */
    override fun onTransactionsUpdated(resultTrxListingResponse: Result<TransactionListingResponse<TransactionMainModel>>) {

    }
}
