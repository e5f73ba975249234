/*
 * Presents a paged list of MerchantItem rows as one Groupie group, using the same wiring as the
 * following-merchants group. submitList feeds an AsyncPagedListDiffer. The differ's computed
 * updates reach the one registered parent observer through listUpdateCallback, as ranges on this
 * group. Rows returned by getItem subscribe this group to their own change events, which are
 * re-indexed against the current list before being forwarded. The parent observer has to be
 * registered first, since every forward uses !! on it.
 */
package com.nortenix.app.kotlin.merchant.adapter

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class MerchantsPagedListGroup : Group, GroupDataObserver {

    val TAG = MerchantsPagedListGroup::class.java.simpleName

    /**
     * Holds a single upstream observer, replaced on each registration.
     */
    private var parentObserver: GroupDataObserver? = null
    private var placeHolder: BaseItem? = null

    /**
     * Mirrors the list most recently passed to submitList.
     */
    var pagedList: PagedList<MerchantItem>? = null

    /**
     * Relays the differ's updates. Differ positions already match positions inside this group, so
     * no offset is added.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@MerchantsPagedListGroup, position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@MerchantsPagedListGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@MerchantsPagedListGroup, fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(this@MerchantsPagedListGroup, position, count)
        }
    }


    /**
     * A row keeps its identity while branchId and highlightText both match; a different highlight
     * is reported as a removal plus an insertion. Content counts as equal only while branchId and
     * isBotFollowed also match, so following or unfollowing a branch produces a change event.
     */
    private val differ: AsyncPagedListDiffer<MerchantItem> = AsyncPagedListDiffer<MerchantItem>(
        listUpdateCallback,
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<MerchantItem>() {

            fun equals(obj1: MerchantItem, obj2: MerchantItem): Boolean {
                return (obj1.consumerMerchantBranch.branchId == obj2.consumerMerchantBranch.branchId
                        && obj1.consumerMerchantBranch.isBotFollowed == obj2.consumerMerchantBranch.isBotFollowed)
            }

            override fun areContentsTheSame(oldItem: MerchantItem, newItem: MerchantItem): Boolean {
                return equals(oldItem, newItem)
            }

            override fun areItemsTheSame(oldItem: MerchantItem, newItem: MerchantItem): Boolean {
                return (oldItem.consumerMerchantBranch.branchId == newItem.consumerMerchantBranch.branchId
                        && oldItem.highlightText == newItem.highlightText)
            }

            // For changed rows, DiffUtil receives the new consumerMerchantBranch as the payload.
            override fun getChangePayload(oldItem: MerchantItem, newItem: MerchantItem): Any? {
                return newItem.consumerMerchantBranch
            }

        }).build()
    )

    /**
     * Reading through the differ prompts the paged list to load near this index. An unloaded slot
     * yields null and falls back to placeHolder. Every loaded row is re-subscribed on each call,
     * so its change events arrive at onItemChanged here.
     */
    override fun getItem(position: Int): Item<*> {
        return kotlin.run {
            val item: MerchantItem? = differ.getItem(position)
            if (item != null) {
                item.registerGroupDataObserver(this)
                item
            } else {
                placeHolder!!
            }
        }

    }

    /**
     * Includes placeholder slots, not only loaded rows.
     */
    override fun getItemCount(): Int {
        return differ.itemCount
    }

    /**
     * Returns -1 if nothing has been submitted or the item is absent.
     */
    override fun getPosition(item: Item<*>): Int {
        return differ.currentList?.indexOf(item) ?: -1
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    /**
     * Ignores the child's own position and uses its index in the current list. A row at index 5
     * reporting position 0 is forwarded as onItemChanged(this, 5). Rows that have since left the
     * list are skipped.
     */
    override fun onItemChanged(group: Group, position: Int) {
        val itemPosition: Int = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition)
        }
    }

    /**
     * Uses the same re-indexing, with the payload passed through.
     */
    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val itemPosition: Int = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition, payload)
        }
    }

    override fun onItemInserted(group: Group, position: Int) {
        TODO()
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO()
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRemoved(group: Group, position: Int) {
        TODO()
    }

    /**
     * Runs a linear indexOf over the current list and returns -1 when the list is null or lacks
     * the group.
     */
    private fun getItemPosition(group: Group): Int {
        return differ.currentList?.indexOf(group) ?: -1
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = groupDataObserver
    }

    /**
     * Drops the held observer regardless of which one is passed.
     */
    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = null
    }


    /**
     * The diff runs asynchronously against the current list and ends in listUpdateCallback calls.
     * A null list clears the group.
     */
    fun submitList(newPagedList: PagedList<MerchantItem>?) {
        this.pagedList = newPagedList
        differ.submitList(newPagedList)
    }
}
