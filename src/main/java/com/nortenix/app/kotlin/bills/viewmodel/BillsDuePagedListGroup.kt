/*
 * Exposes a paged list of bill items as one Groupie group, so the adapter shows items as the paged
 * list loads them. submitList hands a new list to an AsyncPagedListDiffer, which compares it with
 * the current one off the main thread. The differ reports inserts, removals, moves and changes
 * through listUpdateCallback to the parent observer. Item-level change notices come back through
 * this class as a GroupDataObserver and are mapped to the item's position in the current list. A
 * parent observer must be registered before any list is submitted, since every forwarded notice
 * requires it.
 */
package com.nortenix.app.kotlin.bills.viewmodel

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.bills.ui.groupie.items.BillDueItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class BillsDuePagedListGroup : Group, GroupDataObserver {

    private var placeHolder: BaseItem? = null
    private var parentObserver : GroupDataObserver? = null
    var pagedList: PagedList<BillDueItem>? = null
    val TAG = BillsDuePagedListGroup::class.java.simpleName

    /**
     * Translates the differ's positions into group notices; positions are relative to this group,
     * and onChanged forwards the range but not the payload.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@BillsDuePagedListGroup, position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@BillsDuePagedListGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@BillsDuePagedListGroup, fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(this@BillsDuePagedListGroup, position, count)
        }
    }


    /**
     * Finds the item by equality in the loaded list, returning -1 when no list is set or the item
     * is absent, which the callers below skip.
     */
    private fun getItemPosition(group: Group): Int {
        val currentList = differ.currentList ?: return RecyclerView.NO_POSITION
        return currentList.indexOf(group)
    }

    private val differ = AsyncPagedListDiffer<BillDueItem>(listUpdateCallback, AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<BillDueItem>(){
        override fun areContentsTheSame(
            oldItem: BillDueItem,
            newItem: BillDueItem
        ): Boolean {
            // Items whose state, subscribed flag and bill alias all match are treated as
            // unchanged, so no rebind is sent.
            return equals(
                oldItem.paymentRequest,
                newItem.paymentRequest
            ) && oldItem.paymentRequest
                .subscribed == newItem.paymentRequest
                .subscribed && oldItem.paymentRequest.billAlias == newItem.paymentRequest.billAlias
        }

        fun equals(
            obj1: PaymentRequest,
            obj2: PaymentRequest
        ): Boolean {
            return obj1.state == obj2.state
        }

        override fun areItemsTheSame(
            oldItem: BillDueItem,
            newItem: BillDueItem
        ): Boolean {
            // The same payment request id means the same row, so a changed state shows as an
            // update rather than a remove and insert.
            return oldItem.paymentRequest.id == newItem.paymentRequest.id
        }

        override fun getChangePayload(oldItem: BillDueItem, newItem: BillDueItem) : Any
        {
            return newItem.paymentRequest
        }
    }).build())


    override fun getItem(position: Int): Item<*> {
        // Reading through the differ lets the paged list load around this position. Each returned
        // item gets this group as its observer so its changes are routed back here, and a slot
        // that is not yet loaded shows placeHolder.
        return differ.getItem(position)?.also {
            it.registerGroupDataObserver(this)
        } ?: placeHolder!!
    }

    override fun getItemCount(): Int {
        return differ.itemCount
    }

    override fun getPosition(item: Item<*>): Int {
        return differ.currentList?.indexOf(item) ?: RecyclerView.NO_POSITION
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemChanged(group: Group, position: Int) {
        val absolutePosition = getItemPosition(group)
        if (absolutePosition >= 0) parentObserver!!.onItemChanged(this, absolutePosition)
    }

    override fun onItemInserted(group: Group, position: Int) {
        throw TODO("NPChatGroup mustn't reach this")
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        throw TODO("NPChatGroup mustn't reach this")
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        throw TODO("NPChatGroup mustn't reach this")
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        throw TODO("NPChatGroup mustn't reach this")
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        throw TODO("NPChatGroup mustn't reach this")
    }

    override fun onItemRemoved(group: Group, position: Int) {
        throw TODO("NPChatGroup mustn't reach this")
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    /**
     * pagedList keeps the last submitted list for callers, while the differ may still be diffing
     * it in the background.
     */
    fun submitList(newPagedList: PagedList<BillDueItem>?) {
        pagedList = newPagedList
        differ.submitList(newPagedList)
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val absolutePosition = getItemPosition(group)
        if (absolutePosition >= 0) parentObserver!!.onItemChanged(this, absolutePosition, payload)

    }
}
