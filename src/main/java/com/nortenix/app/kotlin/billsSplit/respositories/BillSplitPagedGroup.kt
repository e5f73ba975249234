package com.nortenix.app.kotlin.billsSplit.respositories

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitBaseItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

/**
 * A Groupie group whose items come from an AsyncPagedListDiffer. Diff results are sent as range
 * notifications to the one parent observer.
 */
class BillSplitPagedGroup : Group, GroupDataObserver {

    private var placeHolder: BillSplitBaseItem? = null
    private var parentObserver: GroupDataObserver? = null

    var pagedList: PagedList<BillSplitBaseItem>? = null

    /**
     * Positions are passed through unchanged because they are already relative to this group.
     * Change payloads are dropped.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver?.onItemRangeInserted(this@BillSplitPagedGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(this@BillSplitPagedGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@BillSplitPagedGroup, fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver?.onItemRangeChanged(this@BillSplitPagedGroup, position, count)
        }
    }

    private val differ =
        AsyncPagedListDiffer<BillSplitBaseItem>(
            listUpdateCallback,
            AsyncDifferConfig.Builder<BillSplitBaseItem>(object :
                DiffUtil.ItemCallback<BillSplitBaseItem>() {
                // Same instance, or same bill split id with the same paid count
                fun equals(obj1: BillSplitBaseItem, obj2: BillSplitBaseItem): Boolean =
                    obj1 === obj2 || (obj1.billSplit.id == obj2.billSplit.id &&
                            obj1.billSplit.paidParticipants == obj2.billSplit.paidParticipants)

                // Identity is the bill split id alone. Contents match only when the paid count matches
                // too, so a payment on the same bill split produces a change notification
                // rather than a remove and insert.
                override fun areItemsTheSame(older: BillSplitBaseItem, newer: BillSplitBaseItem) =
                    older.billSplit.id == newer.billSplit.id

                override fun areContentsTheSame(
                    older: BillSplitBaseItem,
                    newer: BillSplitBaseItem
                ): Boolean = equals(older, newer)
            }).build()
        )

    /**
     * A null list is ignored, so the current list stays on screen.
     */
    fun submitList(newPagedList: PagedList<BillSplitBaseItem>?) {
        if (newPagedList != null) {
            pagedList = newPagedList
            differ.submitList(newPagedList)
        }
    }


    /**
     * Reading an item through the differ also triggers paging loads near that position. Each
     * returned item registers this group as its observer, so its own change notifications are
     * mapped back to a position here.
     */
    override fun getItem(position: Int) = differ.getItem(position)?.also {
        it.registerGroupDataObserver(this)
    } ?: placeHolder!!

    override fun getItemCount() = differ.itemCount


    override fun getPosition(item: Item<*>) = differ.currentList?.indexOf(item) ?: -1

    private fun getItemPosition(group: Group) = differ.currentList?.indexOf(group) ?: -1

    /**
     * Only one parent is kept: a new registration replaces it, and unregistering clears it
     * whatever observer is passed.
     */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemInserted(group: Group, position: Int) {
        parentObserver?.onChanged(this)
    }

    override fun onItemChanged(group: Group, position: Int) {
        // The position is looked up by equality in the current list. An item that is no longer
        // there gives -1, and its notification is dropped.
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any?) {
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition, payload)
        }
    }

    override fun onItemRemoved(group: Group, position: Int) {
        parentObserver?.onChanged(this)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        parentObserver?.onChanged(this)
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        parentObserver?.onChanged(this)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        parentObserver?.onChanged(this)
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        parentObserver?.onChanged(this)
    }
}
