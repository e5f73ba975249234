/*
 * Reacts to each new paged ticket list by handing a non-empty list to the fragment's paged group
 * and re-adding that group to the adapter, then clears the adapter whenever the group reports no
 * items.
 */
package com.nortenix.busticketing.fragment

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.nortenix.busticketing.groupie.BaseTicketItem

class MyTicketsFragmentObserver(private val fragment: MyTicketsFragment?) : Observer<PagedList<BaseTicketItem>> {
    override fun onChanged(pagedList: PagedList<BaseTicketItem>?) {
        if (null != pagedList) {
            if (!pagedList.isEmpty()) {
                // A null or empty list skips this block, so the group keeps whatever it showed
                // before; the adapter is cleared and gets back only this one group, with the
                // fragment as click listener.
                fragment!!.billSplitPagedGroup!!.differ.submitList(pagedList)
                fragment!!.mAdapter?.clear()
                fragment!!.mAdapter?.add(fragment!!.billSplitPagedGroup)
                fragment!!.mAdapter?.setOnItemClickListener(fragment)
            }
        }
        // This runs for every list, including null or empty ones: an item count of zero or less
        // empties the adapter.
        val size = fragment!!.billSplitPagedGroup!!.itemCount
        if (!(size < 1)) return
        fragment!!.mAdapter?.clear()
    }
}
