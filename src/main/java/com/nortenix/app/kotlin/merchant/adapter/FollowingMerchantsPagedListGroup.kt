/*
 * Wraps a paged list of FollowingMerchantItem rows as one Groupie group, so an asynchronously
 * diffed PagedList can sit inside a Groupie adapter. submitList passes each new list to an
 * AsyncPagedListDiffer. The differ's insert, remove, move and change results go through
 * listUpdateCallback to the single parent observer, as ranges on this group. Each item handed out
 * by getItem registers this group as its observer, so a change one row reports is mapped to that
 * row's index in the current list and passed upward. A parent observer must be registered before
 * lists are submitted or items report changes, because every forward dereferences it with !!.
 */
package com.nortenix.app.kotlin.merchant.adapter

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.FollowingMerchantItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class FollowingMerchantsPagedListGroup : Group, GroupDataObserver {

    val TAG = FollowingMerchantsPagedListGroup::class.java.simpleName

    /**
     * Holds only one upstream observer; a later registration replaces the earlier one.
     */
    private var parentObserver: GroupDataObserver? = null
    private var placeHolder: BaseItem? = null

    /**
     * The last list given to submitList, kept next to the differ's own current list.
     */
    var pagedList: PagedList<FollowingMerchantItem>? = null

    /**
     * Turns the differ's list updates into Groupie range events. Positions already count from the
     * start of this group, so they pass through unchanged.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@FollowingMerchantsPagedListGroup, position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@FollowingMerchantsPagedListGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@FollowingMerchantsPagedListGroup, fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(this@FollowingMerchantsPagedListGroup, position, count)
        }
    }


    /**
     * Diff rules: a row keeps its identity only while both botEntityId and highlightText match, so
     * a new highlight shows up as a removal plus an insertion. A kept row counts as unchanged
     * while its botMessageCount compares equal.
     */
    private val differ: AsyncPagedListDiffer<FollowingMerchantItem> = AsyncPagedListDiffer<FollowingMerchantItem>(
        listUpdateCallback,
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<FollowingMerchantItem>() {

            fun equals(obj1: FollowingMerchantItem, obj2: FollowingMerchantItem): Boolean {
                return obj1.botMessageCount == obj2.botMessageCount
            }

            override fun areContentsTheSame(oldItem: FollowingMerchantItem, newItem: FollowingMerchantItem): Boolean {
                return equals(oldItem, newItem)
            }

            override fun areItemsTheSame(oldItem: FollowingMerchantItem, newItem: FollowingMerchantItem): Boolean {
                return (oldItem.botMessageCount.botEntityId == newItem.botMessageCount.botEntityId
                        && oldItem.highlightText == newItem.highlightText)
            }

            // For rows that keep their identity but change content, DiffUtil receives the new
            // botMessageCount as the change payload.
            override fun getChangePayload(oldItem: FollowingMerchantItem, newItem: FollowingMerchantItem): Any? {
                return newItem.botMessageCount
            }

        }).build()
    )

    /**
     * Fetching through the differ also asks the paged list to load around this position. A row
     * that has not loaded yet comes back null and is replaced by placeHolder. Each loaded row gets
     * this group as its observer on every call, which is how its own change events reach
     * onItemChanged below.
     */
    override fun getItem(position: Int): Item<*> {
        return kotlin.run {
            val followingMerchantItem = differ.getItem(position)
            if (followingMerchantItem != null) {
                followingMerchantItem.registerGroupDataObserver(this)
                followingMerchantItem
            } else {
                placeHolder!!
            }
        }

    }

    /**
     * Counts unloaded placeholder rows as well as loaded ones, taken from the differ's current
     * list.
     */
    override fun getItemCount(): Int {
        return differ.itemCount
    }

    /**
     * Returns -1 when no list has been submitted yet or the item is not in the current list.
     */
    override fun getPosition(item: Item<*>): Int {
        return differ.currentList?.indexOf(item) ?: -1
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    /**
     * The position the child reports is ignored and its index is looked up again. For example, a
     * child at index 3 that calls onItemChanged(child, 0) is forwarded as onItemChanged(this, 3).
     * Nothing is forwarded for a child no longer in the list.
     */
    override fun onItemChanged(group: Group, position: Int) {
        val itemPosition: Int = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition)
        }
    }

    /**
     * Uses the same index lookup as above and forwards the payload unchanged.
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
     * Scans the current list in order. The result -1 covers both "no list yet" and "child not
     * present".
     */
    private fun getItemPosition(group: Group): Int {
        return differ.currentList?.indexOf(group) ?: -1
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = groupDataObserver
    }

    /**
     * Clears the observer whatever argument is passed, since only one is held.
     */
    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = null
    }


    /**
     * The differ compares the new list with the current one off the main thread, then reports the
     * result through listUpdateCallback. Passing null removes every row.
     */
    fun submitList(newPagedList: PagedList<FollowingMerchantItem>?) {
        this.pagedList = newPagedList
        differ.submitList(newPagedList)
    }

}
