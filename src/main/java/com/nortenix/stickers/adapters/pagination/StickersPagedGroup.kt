/*
 * Adapts a paged list of AllStickerItem into a single Groupie group. submitList hands lists to an
 * AsyncPagedListDiffer, which diffs them and reports the changes through listUpdateCallback. Those
 * changes are passed on to the one parent observer registered with this group. Items fetched
 * through getItem register this group as their observer, so their own change notifications reach
 * this group, are remapped to the item's index in the current list, and are passed up. A parent
 * observer must be registered before child items report changes, because those paths dereference
 * it with !!.
 */
package com.nortenix.stickers.adapters.pagination

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.stickers.adapters.items.AllStickerItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class StickersPagedGroup : Group, GroupDataObserver {



    /**
     * Turns diff results into range events for this group; while no parent observer is registered,
     * the events are dropped.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {

            parentObserver?.onItemRangeChanged(this@StickersPagedGroup, position, count)
        }

        override fun onInserted(position: Int, count: Int) {

            parentObserver?.onItemRangeInserted(this@StickersPagedGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {

            parentObserver?.onItemRangeRemoved(this@StickersPagedGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {

            parentObserver?.onItemMoved(this@StickersPagedGroup, fromPosition, toPosition)
        }
    }

    /**
     * Items match by id, and their contents count as unchanged when they are the same instance or
     * share a category id. A reloaded item with the same id and category therefore raises no
     * change event, even if its other fields differ.
     */
    private val differ = AsyncPagedListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<AllStickerItem>() {
            override fun areItemsTheSame(
                oldItem: AllStickerItem,
                newItem: AllStickerItem
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: AllStickerItem,
                newItem: AllStickerItem
            ): Boolean = oldItem === newItem || oldItem.category.categoryId == newItem.category.categoryId


        }).build()
    )
    /**
     * Holds the last list passed to submitList; the differ's currentList can lag behind it until
     * the background diff completes.
     */
    var pagedList: PagedList<AllStickerItem>? = null

    fun submitList(pagedList: PagedList<AllStickerItem>?) {
        this.pagedList = pagedList
        differ.submitList(pagedList)
    }


    /**
     * Fetching through the differ also lets the paged list load around this position. Registering
     * here is what routes the item's later change notifications back into this group.
     */
    override fun getItem(position: Int): Item<*> {
        val item = differ.getItem(position)
        item!!.registerGroupDataObserver(this)
        return item
    }

    override fun getItemCount() = differ.itemCount

    /**
     * Returns -1 when there is no current list or when the item is not in it.
     */
    override fun getPosition(item: Item<*>): Int = differ.currentList?.indexOf(item) ?: -1

    /**
     * Only one parent is kept: a second registration replaces the first, and unregistering clears
     * it whatever observer is passed.
     */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {

        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {

        parentObserver = null
    }

    /**
     * A change inside a child is reported upward as a change of this whole group.
     */
    override fun onChanged(group: Group) {

        parentObserver!!.onChanged(this)
    }

    override fun onItemInserted(group: Group, position: Int) {

    }

    /**
     * The position the child sends is ignored; the child's index is looked up in currentList
     * instead. For example, an item at index 3 that reports position 0 reaches the parent as
     * (this, 3). Children that are not in the current list are not reported.
     */
    override fun onItemChanged(group: Group, position: Int) {

        val oldIndex = differ.currentList?.indexOf(group) ?: -1
        if (oldIndex >= 0) {

            parentObserver!!.onItemChanged(this, oldIndex)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any?) {

        val oldIndex = differ.currentList?.indexOf(group)  ?: -1
        if (oldIndex >= 0) {

            parentObserver!!.onItemChanged(this, oldIndex, payload)
        }
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRemoved(group: Group, position: Int) {

    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO("Not yet implemented")
    }
    /**
     * Set by registerGroupDataObserver and null until then, so callbacks that use ?. stay silent
     * before registration.
     */
    private var parentObserver: GroupDataObserver? = null
}
