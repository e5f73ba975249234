/*
 * Exposes a paged ticket list to a Groupie adapter as a single group. submitList hands each
 * PagedList to an AsyncPagedListDiffer, which computes the differences off the main thread and
 * reports them through listUpdateCallback. That callback forwards every range to the one
 * registered parent observer, with this group as the source. Item count, items and positions are
 * all read from the differ's current list.
 */
package com.nortenix.app.dispute.ui.main

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.dispute.ui.main.items.TicketItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class TicketsPagedListGroup : Group, GroupDataObserver {

    /**
     * Holds one observer only; registering replaces it, and unregistering clears it whichever
     * observer is passed.
     */
    private var parentObserver: GroupDataObserver? = null
    private val listUpdateCallback = object :
        ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver?.onItemRangeInserted(
                this@TicketsPagedListGroup,
                position,
                count
            )
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(
                this@TicketsPagedListGroup,
                position,
                count
            )
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@TicketsPagedListGroup, fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver?.onItemRangeChanged(this@TicketsPagedListGroup, position, count)
        }
    }

    private val differ = AsyncPagedListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<TicketItem>() {
            override fun areItemsTheSame(oldItem: TicketItem, newItem: TicketItem): Boolean {
                return oldItem.ticket.ticketId == newItem.ticket.ticketId
            }

            override fun areContentsTheSame(oldItem: TicketItem, newItem: TicketItem): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: TicketItem, newItem: TicketItem): Any? {
                return null
            }
        })
            .build()
    )


    /** Shows a new page list; the differ reports the changes to the adapter. */
    fun submitList(list: PagedList<TicketItem>?) {
        differ.submitList(list)
    }

    override fun getItemCount(): Int {
        return differ.itemCount
    }


    override fun getItem(position: Int): Item<*> {
        // The differ's getItem also asks the paged list to load around this position, so binding
        // rows near the end fetches the next page; a null placeholder would throw here.
        return differ.getItem(position)!!
    }

    override fun getPosition(item: Item<*>): Int {
        // Any item that is not a TicketItem throws ClassCastException; a missing list or an absent
        // item yields -1.
        val ticketItem = item as TicketItem
        return differ.currentList?.indexOf(ticketItem) ?: -1
    }


    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    /**
     * Only whole-group changes are passed up; the finer observer callbacks below have empty
     * bodies.
     */
    override fun onChanged(group: Group) {
        parentObserver?.onChanged(this@TicketsPagedListGroup)
    }

    override fun onItemInserted(group: Group, position: Int) {
    }

    override fun onItemChanged(group: Group, position: Int) {
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any?) {
    }

    override fun onItemRemoved(group: Group, position: Int) {
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
    }

}
