/*
 * Turns a paged list of contact items into a single Groupie group, so a PagedList can sit among
 * other groups in one adapter. submitList hands pages to an AsyncPagedListDiffer. Its diff results
 * come back through listUpdateCallback and are passed to the one parent observer as range events
 * on this group. getItem returns loaded items and registers this group as their observer, so a
 * change reported by an item is mapped to that item's index in the current list before it goes up.
 * Positions not yet loaded return the placeholder, so setPlaceHolder must be called before any
 * unloaded position is requested.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.groupie.item

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class ContactPagedGroup : Group, GroupDataObserver {
    /**
     * Returned for every unloaded position, so a single instance fills all of them.
     */
    private var placeHolder : BaseContactItem? = null

    /**
     * Only one parent is held: registering again replaces it, and unregistering clears it whatever
     * observer is passed.
     */
    private var parentObserver: GroupDataObserver? = null

    /**
     * Turns differ callbacks into Groupie events with this group as the source. The positions are
     * already relative to this group, so they pass through unchanged.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver?.onItemRangeChanged(this@ContactPagedGroup, position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            parentObserver?.onItemRangeInserted(this@ContactPagedGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@ContactPagedGroup, fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(this@ContactPagedGroup, position, count)
        }
    }

    /**
     * areContentsTheSame compares the shown user fields (UIUser.equals looks at the entity id
     * only), so items sharing an entity id whose name, picture, id or phone differs are reported
     * as changed.
     */
    private val differ = AsyncPagedListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder(
            object : DiffUtil.ItemCallback<BaseContactItem>() {
                // Users match when they are the same instance or share an entity id
                fun equals(obj1: UIUser, obj2: UIUser): Boolean {
                    return if (obj1 === obj2) true else obj1.entityID == obj2.entityID
                }

                // Matching for moves and inserts uses the entity id alone; areContentsTheSame then
                // decides whether a matched row is reported as changed.
                override fun areItemsTheSame(oldItem: BaseContactItem, newItem: BaseContactItem): Boolean {
                    return oldItem.uiUser.entityID == newItem.uiUser.entityID
                }

                override fun areContentsTheSame(oldItem: BaseContactItem, newItem: BaseContactItem): Boolean {
                    val before = oldItem.uiUser
                    val after = newItem.uiUser
                    return before.name == after.name && before.imageUrl == after.imageUrl &&
                        before.nortenixID == after.nortenixID && before.phone == after.phone
                }
            }
        ).build()
    )

    override fun getItem(position: Int): Item<*> {
        // On a PagedList the differ returns null for a slot that is not loaded yet, and it also
        // triggers loading around this position.
        val item = differ.getItem(position)
        return if (item != null) {
            // Registering on every access also attaches this group to items from pages loaded
            // later.
            item.registerGroupDataObserver(this)
            item
        } else {
            placeHolder!!
        }
    }

    override fun getItemCount(): Int {
        // Includes unloaded slots, so the count is the full paged list size, not only the loaded
        // items.
        return differ.itemCount
    }

    override fun getPosition(item: Item<*>): Int {
        // Returns -1 when no list has been submitted or the item is not in it.
        return differ.currentList?.indexOf(item) ?: -1
    }

    override fun onChanged(group: Group) {
        parentObserver?.onChanged(this)
    }

    override fun onItemChanged(group: Group, position: Int) {
        // The child's own position is ignored, because the parent needs the item's index in the
        // current paged list. An index of -1 (not found, or no list yet) drops the event.
        val index = getItemPosition(group)
        if (index >= 0) {
            parentObserver?.onItemChanged(this, index)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val index = getItemPosition(group)
        if (index >= 0) {
            parentObserver?.onItemChanged(this, index, payload)
        }
    }

    override fun onItemInserted(group: Group, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRemoved(group: Group, position: Int) {
        TODO("Not yet implemented")
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = null
    }

    fun setPlaceHolder(placeHolder: BaseContactItem) {
        this.placeHolder = placeHolder
    }

    fun submitList(newPagedList: PagedList<BaseContactItem>) {
        // The diff runs off the main thread and its results arrive through listUpdateCallback; the
        // list passed in replaces the previous one.
        differ.submitList(newPagedList)
    }

    private fun getItemPosition(group: Group): Int {
        // indexOf uses equals, so for contact items the match is by entity id, not by instance.
        val list = differ.currentList

        if (list != null) {
            return list.indexOf(group)
        }

        return -1
    }
}
