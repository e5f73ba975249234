/*
 * A Groupie group whose items live in an AsyncListDiffer. submitList gives the differ a new list;
 * the differ computes the changes and reports inserts, removals, moves and changes through
 * listUpdateCallback to the one parent observer. Counts, items and positions are read from
 * differ.currentList, so they reflect the last list the differ applied, not a list still being
 * diffed. Notifications that reach the group as a GroupDataObserver are ignored.
 */
package com.nortenix.app.dispute.ui.newdispute

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.dispute.ui.newdispute.items.ServiceCategoryItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class ServiceCategoriesGroup : Group, GroupDataObserver {
    /**
     * Forwards each range with this group as the source, so the parent can map the positions to
     * adapter positions. Changes are dropped while no parent is registered.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver?.onItemRangeChanged(this@ServiceCategoriesGroup, position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            parentObserver?.onItemRangeInserted(this@ServiceCategoriesGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(this@ServiceCategoriesGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@ServiceCategoriesGroup, fromPosition, toPosition)
        }
    }

    /**
     * AsyncListDiffer runs the diff on a background executor and applies the result and callbacks
     * on the main thread.
     */
    private val differ = AsyncListDiffer<ServiceCategoryItem>(
        listUpdateCallback, AsyncDifferConfig.Builder(
        object : DiffUtil.ItemCallback<ServiceCategoryItem>() {
            // Identity is subCategoryId, so the same ID with other field values is a change, not a
            // remove plus insert.
            override fun areItemsTheSame(
                oldItem: ServiceCategoryItem,
                newItem: ServiceCategoryItem
            ): Boolean = oldItem.serviceCategory.subCategoryId == newItem.serviceCategory.subCategoryId

            // Contents are compared with serviceCategory's equals, so an item is reported as
            // changed only when that comparison fails.
            override fun areContentsTheSame(
                oldItem: ServiceCategoryItem,
                newItem: ServiceCategoryItem
            ): Boolean = oldItem.serviceCategory == newItem.serviceCategory

            // Every content change gets a non-null payload. With a payload, RecyclerView can
            // rebind the existing view holder instead of swapping in a new one. The object itself
            // carries no data.
            override fun getChangePayload(
                oldItem: ServiceCategoryItem,
                newItem: ServiceCategoryItem
            ): Any = Any()
        }
    ).build()
    )

    /** Shows these reasons; the differ reports the changes to the adapter. */
    fun submitList(list: List<ServiceCategoryItem>) {
        differ.submitList(list)
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Throws for a position outside the current list.
     */
    override fun getItem(position: Int): Item<*> = differ.currentList[position]

    /**
     * Returns -1 when the item is not in the current list.
     */
    override fun getPosition(item: Item<*>): Int = differ.currentList.indexOf(item)

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = groupDataObserver
    }

    /**
     * Clears the parent whichever observer is passed, since only one parent is ever kept.
     */
    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = null
    }

    override fun onChanged(group: Group) {}

    override fun onItemInserted(group: Group, position: Int) {}

    override fun onItemChanged(group: Group, position: Int) {}

    override fun onItemChanged(group: Group, position: Int, payload: Any?) {}

    override fun onItemRemoved(group: Group, position: Int) {}

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {}

    override fun onItemRangeChanged(
        group: Group,
        positionStart: Int,
        itemCount: Int,
        payload: Any?
    ) {
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {}

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {}

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {}

    /**
     * Stays null until an adapter adds this group and registers itself.
     */
    private var parentObserver: GroupDataObserver? = null
}
