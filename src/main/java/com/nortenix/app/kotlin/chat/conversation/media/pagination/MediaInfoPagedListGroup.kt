/*
 * Exposes a paged list of media items as one Groupie group. submitList hands each PagedList to an
 * AsyncPagedListDiffer, whose insert, remove, move and change results are relayed to the single
 * registered parent observer with this group as the source. Item lookups go through the differ,
 * and every item returned is registered to report its own changes back here, where they are
 * translated into positions in the current list. The parent observer has to be registered before
 * the first list is submitted, because every relay dereferences it.
 */
package com.nortenix.app.kotlin.chat.conversation.media.pagination

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.android.tools.r8.GeneratedOutlineSupport
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaBaseItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

/**
 * Paged list group
 */
class MediaInfoPagedListGroup : Group, GroupDataObserver {
    var pagedList: PagedList<MediaBaseItem>? = null
    private var placeHolder: MediaBaseItem? = null
    private var parentObserver: GroupDataObserver? = null
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@MediaInfoPagedListGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(this@MediaInfoPagedListGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@MediaInfoPagedListGroup, fromPosition, toPosition)
        }

        // The diff payload is not passed on; the parent only gets the changed range.
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@MediaInfoPagedListGroup, position, count)
        }
    }
    private val differ = AsyncPagedListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder<MediaBaseItem>(object : DiffUtil.ItemCallback<MediaBaseItem>() {
            override fun getChangePayload(oldItem: MediaBaseItem, newItem: MediaBaseItem): Any? {
                return newItem.message
            }

            // Contents always compare equal, so an item whose message id is unchanged is never
            // reported as changed by the diff.
            override fun areContentsTheSame(oldItem: MediaBaseItem, newItem: MediaBaseItem): Boolean {
                return true
            }

            // Items match by message id; two items whose messages are both null also match.
            override fun areItemsTheSame(oldItem: MediaBaseItem, newItem: MediaBaseItem): Boolean {
                return oldItem.message?.id == newItem.message?.id
            }
        }).build()
    )
    val TAG: String = MediaInfoPagedListGroup::class.java.simpleName

    fun setPlaceHolder(placeHolder: MediaBaseItem) {
        this.placeHolder = placeHolder
    }

    override fun getItemCount(): Int {
        return this.differ.itemCount
    }

    override fun getPosition(item: Item<*>): Int {
        // Returns -1 before any list has been submitted or when the item is not in the current
        // list.
        return this.differ.currentList?.indexOf(item) ?: -1
    }

    override fun getItem(position: Int): Item<*> {
        // The differ returns null for a position not yet loaded, and the placeholder is returned
        // instead, so setPlaceHolder must be called before such a position is bound.
        val item = this.differ.getItem(position)
        return item?.apply { this.registerGroupDataObserver(this@MediaInfoPagedListGroup) }
            ?: this.placeHolder!!
    }

    /**
     * Only one parent is kept: a new registration replaces the old one, and unregistering clears
     * it whatever observer is passed.
     */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = null
    }

    override fun onItemInserted(group: Group, position: Int) {
        throw GeneratedOutlineSupport.unsupportedAfterNullCheck(group, "group")
    }

    override fun onItemChanged(group: Group, position: Int) {
        // The item is located by indexOf in the current list; an item no longer in that list is
        // ignored.
        val indexOfSubGroup = getItemPosition(group)
        if (indexOfSubGroup >= 0) {
            this.parentObserver!!.onItemChanged(this, indexOfSubGroup)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val indexOfSubGroup = getItemPosition(group)
        if (indexOfSubGroup >= 0) {
            this.parentObserver!!.onItemChanged(this, indexOfSubGroup, payload)
        }
    }

    override fun onItemRemoved(group: Group, position: Int) {
        throw GeneratedOutlineSupport.unsupportedAfterNullCheck(group, "group")
    }

    override fun onItemRangeChanged(group: Group, position: Int, itemCount: Int) {
        throw GeneratedOutlineSupport.unsupportedAfterNullCheck(group, "group")
    }

    override fun onItemRangeInserted(group: Group, position: Int, itemCount: Int) {
        throw GeneratedOutlineSupport.unsupportedAfterNullCheck(group, "group")
    }

    override fun onItemRangeRemoved(group: Group, position: Int, itemCount: Int) {
        throw GeneratedOutlineSupport.unsupportedAfterNullCheck(group, "group")
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        throw GeneratedOutlineSupport.unsupportedAfterNullCheck(group, "group")
    }

    override fun onChanged(group: Group) {
        this.parentObserver!!.onChanged(this)
    }

    private fun getItemPosition(group: Group): Int {
        val snapshot: List<MediaBaseItem>? = this.differ.currentList
        return snapshot?.indexOf(group) ?: -1
    }


    /**
     * pagedList keeps the latest submitted list while the differ diffs it against the previous
     * one.
     */
    fun submitList(newPagedList: PagedList<MediaBaseItem>?) {
        this.pagedList = newPagedList
        (this.differ.submitList(newPagedList))
    }


}
