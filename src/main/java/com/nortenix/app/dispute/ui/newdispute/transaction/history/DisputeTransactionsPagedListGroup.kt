/*
 * Adapts a paging differ to Groupie's Group interface. The differ compares page lists of
 * transaction items on a background thread and reports changes through listUpdateCallback. That
 * callback forwards them to the single registered parent observer, so the adapter updates the
 * matching rows.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction.history

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

/**
 * The dispute transaction list as one Groupie group: the list observers submit each page list to
 * the differ and keep it in pagedList, which the state observers read to tell whether rows exist.
 */
class DisputeTransactionsPagedListGroup : Group {

    var pagedList: PagedList<DisputeTransactionItem>? = null
    private var parentObserver: GroupDataObserver? = null

    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver?.onItemRangeInserted(this@DisputeTransactionsPagedListGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(this@DisputeTransactionsPagedListGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@DisputeTransactionsPagedListGroup, fromPosition, toPosition)
        }

        // The payload is dropped, so parents receive a plain range change.
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver?.onItemRangeChanged(this@DisputeTransactionsPagedListGroup, position, count)
        }
    }

    val differ = AsyncPagedListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<DisputeTransactionItem>() {
            // Rows match by transaction ID. When both transactions are null, the two null IDs are
            // equal and the rows count as the same.
            override fun areItemsTheSame(oldItem: DisputeTransactionItem, newItem: DisputeTransactionItem): Boolean =
                oldItem.transactionMainModel.transaction?.transactionId == newItem.transactionMainModel.transaction?.transactionId

            override fun areContentsTheSame(oldItem: DisputeTransactionItem, newItem: DisputeTransactionItem): Boolean =
                oldItem.transactionMainModel == newItem.transactionMainModel && oldItem.isDisputable == newItem.isDisputable
        }).build()
    )

    override fun getItemCount(): Int = differ.itemCount

    /**
     * Throws on a null slot, such as an unloaded placeholder. Reading a position also lets the
     * differ load pages around it.
     */
    override fun getItem(position: Int): Item<*> = differ.getItem(position)!!

    /**
     * Returns -1 when no list is set or the item is absent.
     */
    override fun getPosition(item: Item<*>): Int = differ.currentList?.indexOf(item) ?: -1

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Keeps one observer only; a second registration replaces the first.
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Clears the observer whatever argument is passed.
        parentObserver = null
    }
}
