/*
 * Groupie group that shows a paged list of ItemQuickPaySearch by wrapping an AsyncPagedListDiffer.
 * submitList passes each new list to the differ, which diffs it off the main thread and reports
 * changes through listUpdateCallback. Those changes go to the parent observer with this group as
 * the source. Items fetched through getItem register this group as their observer, so their change
 * notices are mapped to their index in the current list and passed up. Structural changes reported
 * by a child throw. A parent must be registered before children report changes, because those
 * paths dereference parentObserver with !!.
 */
package com.nortenix.app.kotlin.paycontact.pagination

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitBaseItem
import com.nortenix.app.kotlin.paycontact.groupie.ItemQuickPaySearch
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class QuickPayPagedGroup : Group, GroupDataObserver {


    private var placeHolder: BillSplitBaseItem? = null
    /**
     * Latest non-null list given to submitList. While a diff is still running it can be newer than
     * differ.currentList, which every lookup here uses.
     */
    var pagedList: PagedList<ItemQuickPaySearch>? = null

    /**
     * Holds one observer only: registering another replaces it, and unregistering clears it
     * whichever observer is passed.
     */
    private var parentObserver: GroupDataObserver? = null
    /**
     * Differ positions are passed on unchanged because they already count from this group's first
     * item; the change payload is dropped.
     */
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver?.onItemRangeInserted(this@QuickPayPagedGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(this@QuickPayPagedGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@QuickPayPagedGroup, fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver?.onItemRangeChanged(this@QuickPayPagedGroup, position, count)
        }
    }

    private val differ = AsyncPagedListDiffer<ItemQuickPaySearch>(
            listUpdateCallback,
            AsyncDifferConfig.Builder<ItemQuickPaySearch>(object : DiffUtil.ItemCallback<ItemQuickPaySearch>() {
                // Identity and content both compare only nortenixId, so an item whose other fields
                // change under the same id is not redrawn.
                override fun areItemsTheSame(oldItem: ItemQuickPaySearch, newItem: ItemQuickPaySearch): Boolean {
                    return oldItem.userInfo.nortenixId == newItem.userInfo.nortenixId
                }

                override fun areContentsTheSame(oldItem: ItemQuickPaySearch, newItem: ItemQuickPaySearch): Boolean {
                    return oldItem.userInfo.nortenixId == newItem.userInfo.nortenixId
                }
            }).build()
    )

    /**
     * Returns -1 when no list has been shown yet or the group is not in it; the match uses equals.
     */
    private fun getItemPosition(group: Group): Int {
        val currentList = differ.currentList?: return -1

        return currentList.indexOf(group)
    }

    override fun getItem(position: Int): Item<*> {
        // Fetching an item through the differ also makes the paged list load pages near that
        // position. The item registers this group on each fetch.
        return differ.getItem(position)?.apply { registerGroupDataObserver(this@QuickPayPagedGroup) } ?: placeHolder!!
    }

    /**
     * Counts unloaded placeholder slots too when the paged list includes them in its size.
     */
    override fun getItemCount(): Int {
        return differ.itemCount
    }

    override fun getPosition(item: Item<*>): Int {
        val currentList = differ.currentList?: return -1

        return currentList.indexOf(item)
    }

    /**
     * Any content change in a child is reported upward as a change to this whole group.
     */
    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    /**
     * The child's own position argument is ignored because each child is a single item; for
     * example, the item at index 3 reporting position 0 reaches the parent as position 3.
     */
    override fun onItemChanged(group: Group, position: Int) {
        val groupItemPosition = getItemPosition(group)
        if (groupItemPosition >= 0) parentObserver!!.onItemChanged(this, groupItemPosition)
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any?) {
        val groupItemPosition = getItemPosition(group)

        if (groupItemPosition >= 0) parentObserver!!.onItemChanged(this, groupItemPosition, payload)
    }

    /**
     * Children may only report content changes; insert, remove, move and range-change notices
     * throw.
     */
    override fun onItemInserted(group: Group, position: Int) {
        throw UnsupportedOperationException("You can't change the groups nested within this PagedListGroup.")
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        throw UnsupportedOperationException("You can't change the groups nested within this PagedListGroup.")
    }

    override fun onItemRemoved(group: Group, position: Int) {
        throw UnsupportedOperationException("You can't change the groups nested within this PagedListGroup.")
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        throw UnsupportedOperationException("You can't change the groups nested within this PagedListGroup.")
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        throw UnsupportedOperationException("You can't change the groups nested within this PagedListGroup.")
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        throw UnsupportedOperationException("You can't change the groups nested within this PagedListGroup.")
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    /**
     * A null list is ignored, so this method never clears the differ and the previous list stays
     * on screen.
     */
    fun submitList(pagedList: PagedList<ItemQuickPaySearch>?) {
        if (pagedList != null) {
            this.pagedList = pagedList
            differ.submitList(pagedList)
        }
    }
}
