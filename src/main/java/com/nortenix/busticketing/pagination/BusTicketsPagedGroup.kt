/*
 * Adapts a paged list of ticket items into a Groupie Group. An AsyncPagedListDiffer compares lists
 * off the main thread using ticket id and status. It forwards inserts, removes, moves and changes
 * to the single parentObserver that the enclosing adapter registers. The group also observes its
 * own items: getItem registers it on each item it returns, and item change events are mapped to
 * the item's index in the current list before they are passed up. The group shows no items until a
 * paged list is submitted to differ.
 */
package com.nortenix.busticketing.pagination

import androidx.paging.AsyncPagedListDiffer
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.busticketing.groupie.BaseTicketItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class BusTicketsPagedGroup : Group, GroupDataObserver {

    internal val differ: AsyncPagedListDiffer<BaseTicketItem>

    init {
        val diffCallback = object : DiffUtil.ItemCallback<BaseTicketItem>() {

            override fun areItemsTheSame(
                oldItem: BaseTicketItem,
                newItem: BaseTicketItem
            ): Boolean {
                // Identity is the ticket id alone, so a ticket that changes position is reported
                // as a move rather than as a removal plus an insertion.
                return oldItem.ticketResponse.ticketId == newItem.ticketResponse.ticketId

            }

            override fun areContentsTheSame(
                oldItem: BaseTicketItem,
                newItem: BaseTicketItem
            ): Boolean {
                // Equal contents need the same id and the same status; a change in any other field
                // does not trigger a rebind.
                return oldItem.ticketResponse.ticketId == newItem.ticketResponse.ticketId &&
                        oldItem.ticketResponse.status == newItem.ticketResponse.status
            }
        }

        val listUpdateCallback = object : ListUpdateCallback {

            override fun onInserted(position: Int, count: Int) {
                parentObserver?.onItemRangeInserted(this@BusTicketsPagedGroup, position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                parentObserver?.onItemRangeRemoved(this@BusTicketsPagedGroup, position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                parentObserver?.onItemMoved(this@BusTicketsPagedGroup, fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                // The payload is dropped, so the parent always gets a plain range change.
                parentObserver?.onItemRangeChanged(this@BusTicketsPagedGroup, position, count)
            }
        }

        differ = AsyncPagedListDiffer(
            listUpdateCallback,
            AsyncDifferConfig.Builder(diffCallback).build()
        )

    }


    override fun getItemCount(): Int {
        // Until a list is submitted, this is 0.
        return this.differ.itemCount
    }

    override fun getItem(position: Int): Item<*> {
        // Reading an item through the differ also tells the paged list which position is being
        // accessed. Reading near the end is what makes it request the next page through loadAfter.
        val item = this.differ.getItem(position)
        return item?.apply {
            // Registering here routes each returned item's own change events back into
            // onItemChanged below.
            registerGroupDataObserver(this@BusTicketsPagedGroup)
        }!!
    }

    override fun getPosition(item: Item<*>): Int {
        // Returns -1 when no list has been submitted or when the item is not in it.
        return this.differ.currentList?.indexOf(item) ?: -1
    }

    /**
     * Holds one parent at a time; a later registration replaces the earlier one.
     */
    var parentObserver: GroupDataObserver? = null

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemChanged(group: Group, position: Int) {
        // The item's own position argument is ignored. The index is found again by searching the
        // current list, and changes from items not in that list are dropped.
        val index: Int = this.differ.currentList?.indexOf(group) ?: -1
        if (index >= 0) parentObserver!!.onItemChanged(this, index)
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any?) {
        val index: Int = this.differ.currentList?.indexOf(group) ?: -1
        if (index >= 0) parentObserver!!.onItemChanged(this, index, payload)
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        throw NullPointerException()
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        throw NullPointerException()
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        throw NullPointerException()
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        throw NullPointerException()
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = null
    }


}
