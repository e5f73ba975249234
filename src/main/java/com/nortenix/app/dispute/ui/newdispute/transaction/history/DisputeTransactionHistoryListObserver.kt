/*
 * Passes each new paged list to the fragment's pagedListGroup. It stores the list first, so the
 * state observer can check whether anything has loaded, and then hands it to the differ.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction.history

import androidx.lifecycle.Observer
import androidx.paging.PagedList

class DisputeTransactionHistoryListObserver(private val fragment: DisputeTransactionHistoryFragment) :
    Observer<PagedList<DisputeTransactionItem>> {
    override fun onChanged(t: PagedList<DisputeTransactionItem>?) {

        fragment.pagedListGroup.pagedList = t
        fragment.pagedListGroup.differ.submitList(t)

    }
}
