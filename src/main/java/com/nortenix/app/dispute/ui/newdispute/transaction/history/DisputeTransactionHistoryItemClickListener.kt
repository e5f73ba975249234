/*
 * Handles taps on the transaction history list. When a TransactionItem is tapped, its transaction
 * type is checked against two blocked lists: a blocked type gets an error dialog, and any other
 * type goes to the fragment's onTransactionClick callback.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction.history

import android.view.View
import com.nortenix.app.payment.transaction.ui.items.TransactionItem
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

class DisputeTransactionHistoryItemClickListener(private val fragment: DisputeTransactionHistoryFragment) :
    OnItemClickListener {
    override fun onItemClick(item: Item<*>, view: View) {
        // Items of any other class are ignored, so tapping a row that is not a transaction does
        // nothing.
        if (item is TransactionItem) {
            val model = item.transactionMainModel
            // These transaction types can't be disputed
            when (model.transaction?.type) {
                "BalanceInquiry" -> {
                    fragment.showErrorDialog(
                        message = "You can't dispute this transaction."
                    )
                    return
                }
                else -> {
                }
            }
            // A null transaction or null type matches no branch here or above, so it falls through
            // to the callback.
            when (model.transaction?.type) {
                "IBFTIn",
                "CNICBasedCashWithdrawalReversal",
                "ReversalTransaction",
                "CashWithDrawalReversal",
                "PurchaseReversal",
                "DisputeRefundTransaction",
                "MerchantReversalTransaction" -> {
                    fragment.showErrorDialog(
                        message = "You can't dispute this transaction."
                    )
                    return
                }
                else -> {
                }
            }

            // The callback may be unset, and then ?.invoke turns the tap into nothing.
            when (model.transaction?.type) {

                else -> fragment.onTransactionClick?.invoke(item as DisputeTransactionItem)
            }

        }
    }
}
