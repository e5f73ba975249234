/*
 * Reacts to each paged list of dispute transactions. An empty list makes it pick an empty-state
 * message based on the fragment's transaction type filter. A non-empty list is handed to the
 * fragment's paged list group and its differ, and is also copied into the view model.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.nortenix.app.R
import com.nortenix.app.dispute.ui.newdispute.transaction.history.DisputeTransactionItem

class NewDisputeSelectTransactionListObserver(private val fragment: NewDisputeSelectTransactionFragment) :
    Observer<PagedList<DisputeTransactionItem>> {
    override fun onChanged(it: PagedList<DisputeTransactionItem>) {
        // With no items, the first matching filter wins. A filter holding both CashWithDrawal and
        // UnloadWallet shows the cash withdrawal text, and a null or non-matching filter falls
        // through to the generic message.
        if (it.size < 1) {
            when {
                fragment.transactionTypeFilterList?.contains(
                    "CashWithDrawal"
                )
                        == true ->
                    fragment.binding.emptyStatusTextView1.text =
                        fragment.getString(R.string.no_trx_available_cash_withdrawal)
                fragment.transactionTypeFilterList?.contains(
                    "UnloadWallet"
                )
                        == true ->
                    fragment.binding.emptyStatusTextView1.text =
                        fragment.getString(R.string.no_trx_available_linked_account_withdrawal)
                else ->
                    fragment.binding.emptyStatusTextView1.text =
                        fragment.getString(R.string.collect_spend_and_send_money)
            }
        } else {
            // The list is set on the group, submitted to its differ, and then copied as a plain
            // list onto the view model.
            fragment.pagedListGroup.pagedList = it
            fragment.pagedListGroup.differ.submitList(it)
            fragment.disputeViewModel.listTransactions = it.toList()
        }
    }

}
