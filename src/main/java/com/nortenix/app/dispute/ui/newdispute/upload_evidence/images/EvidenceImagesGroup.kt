/*
 * Holds EvidenceImageItem rows as one Groupie Group whose contents live in an AsyncListDiffer.
 * submitList hands a new list to the differ, which compares it with the current one and reports
 * inserts, removals, moves and changes to parentObserver through listUpdateCallback. getItem
 * registers the group as observer on each item it returns, so item changes come back here, are
 * mapped to the item's index and are passed on upward. The adapter must have registered as
 * parentObserver before the first diff result or item change is delivered.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence.images

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class EvidenceImagesGroup : Group, GroupDataObserver {

    var parentObserver: GroupDataObserver? = null

    /**
     * Set to the last list given to submitList, even before the differ applies it. Counts and
     * lookups read differ.currentList instead.
     */
    var itemsList: List<EvidenceImageItem>? = mutableListOf()

    /**
     * Differ callback which is used to measure the difference between new and old
     * data set while inserting in groups.
     */
    private val differCallback = object : DiffUtil.ItemCallback<EvidenceImageItem>() {
        // Rows match by Groupie id. Contents count as equal when imagePath matches, so a change in
        // fileName alone does not rebind a row.
        override fun areItemsTheSame(
            oldItem: EvidenceImageItem,
            newItem: EvidenceImageItem
        ): Boolean =  (oldItem.id == newItem.id)

        override fun areContentsTheSame(
            oldItem: EvidenceImageItem,
            newItem: EvidenceImageItem
        ): Boolean = oldItem.imagePath == newItem.imagePath

        override fun getChangePayload(oldItem: EvidenceImageItem, newItem: EvidenceImageItem): Any? {
            return newItem.imagePath
        }
    }

    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@EvidenceImagesGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver!!.onItemRangeRemoved(this@EvidenceImagesGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@EvidenceImagesGroup, fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            // The payload built by getChangePayload is not forwarded, so changed rows get a full
            // rebind.
            parentObserver!!.onItemRangeChanged(this@EvidenceImagesGroup, position, count)
        }
    }

    /**
     * currentList stays empty until the first submitList, and submitting null empties it.
     */
    internal val differ = AsyncListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder(differCallback).build()
    )

    override fun getItem(position: Int): Item<*> {
        /**
         * As soon as we find which item's needed to be displayed on
         * position.we register new observer on that for listening.
         */
        val item = (differ.currentList[position])
        // Runs on every lookup, which makes this group the observer of each item it hands out.
        item.registerGroupDataObserver(this)
        return item
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Returns the index of the given item in the differ's current list, or -1 if it is not there.
     */
    override fun getPosition(item: Item<*>): Int {
        return differ.currentList.indexOfFirst { it == item }
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        TODO()
    }

    override fun onItemChanged(group: Group, position: Int) {
        // The item's own position argument is not used; its index is found by equality in the
        // current list. An item no longer in that list gives -1, and nothing is forwarded.
        val indexOfItem = differ.currentList.indexOfFirst { it == group }
        if (indexOfItem >= 0) {
            parentObserver!!.onItemChanged(this, indexOfItem)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val indexOfItem = differ.currentList.indexOfFirst { it == group }
        if (indexOfItem >= 0) {
            parentObserver!!.onItemChanged(this, indexOfItem, payload)
        }
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO()
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Only one parent is kept; a later registration replaces the earlier one.
        this.parentObserver = groupDataObserver
    }

    fun submitList(newPagedList: List<EvidenceImageItem>?) {

        itemsList = newPagedList
        // The differ applies the new list later, after its comparison finishes, so getItemCount
        // and getItem keep returning the old list until then.
        differ.submitList(newPagedList)
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Clears the parent whichever observer is passed in.
        parentObserver = null
    }
}
