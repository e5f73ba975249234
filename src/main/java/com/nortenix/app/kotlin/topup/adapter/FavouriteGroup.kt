/*
 * Shows saved top-up favourites as one Groupie group whose rows are updated by diffing, not full
 * refreshes. submitList hands each list to an AsyncListDiffer, which works off the main thread and
 * reports changes through listUpdateCallback, which passes them to the parent observer as
 * positions inside this group. In the other direction, getItem makes this group each item's
 * observer, so an item's own change notice is mapped to its index here and passed up. A parent
 * must be registered before items report changes, since those paths dereference it without a null
 * check.
 */
package com.nortenix.app.kotlin.topup.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.nortenix.app.kotlin.chat.voice.groupie.VoiceEmptyRecents
import com.nortenix.app.kotlin.topup.groupie.FavouriteItem
import com.nortenix.app.kotlin.topup.model.SavedTopUp
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class FavouriteGroup : Group, GroupDataObserver {

    /**
     * Last list given to submitList; the differ's currentList reflects it only once the background
     * diff has been applied.
     */
    var pagedList: List<FavouriteItem>? = null

    /**
     * Only one parent is kept; registering replaces the previous one.
     */
    private var parentObserver: GroupDataObserver? = null

    private var placeHolder: VoiceEmptyRecents? = null

    /**
     * A count of 1 is sent as a single-item change carrying the diff payload; larger counts go out
     * as a range change, which drops the payload.
     */
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            if (count == 1) {
                parentObserver?.onItemChanged(this@FavouriteGroup, position, payload)
            } else {
                parentObserver?.onItemRangeChanged(this@FavouriteGroup, position, count)
            }
        }

        override fun onInserted(position: Int, count: Int) {
            parentObserver?.onItemRangeInserted(this@FavouriteGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver?.onItemMoved(this@FavouriteGroup, fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            parentObserver?.onItemRangeRemoved(this@FavouriteGroup, position, count)
        }
    }

    /**
     * Rows are matched by saved top-up id, so an edited favourite with the same id is reported as
     * a change, not a remove plus insert.
     */
    private val differ = AsyncListDiffer(
        listUpdateCallback,
        AsyncDifferConfig.Builder<FavouriteItem>(object :
            DiffUtil.ItemCallback<FavouriteItem>() {

            // Two saved top-ups have the same contents when all their shown fields match
            fun equals(oldCard: SavedTopUp, newCard: SavedTopUp): Boolean {
                // The range company id is compared through safe calls, so two entries with no
                // range count as equal on that field.
                return oldCard.consumerId == newCard.consumerId &&
                        oldCard.topupPackage == newCard.topupPackage &&
                        oldCard.alias == newCard.alias &&
                        oldCard.range?.onelinkCompanyId == newCard.range?.onelinkCompanyId &&
                        oldCard.topupProvider == newCard.topupProvider &&
                        oldCard.id == newCard.id &&
                        oldCard.mobileNumber == newCard.mobileNumber
            }

            override fun areItemsTheSame(oldItem: FavouriteItem, newItem: FavouriteItem): Boolean {
                return oldItem.savedTopUp.id == newItem.savedTopUp.id
            }

            override fun areContentsTheSame(
                oldItem: FavouriteItem,
                newItem: FavouriteItem
            ): Boolean {
                return equals(oldCard = oldItem.savedTopUp, newCard = newItem.savedTopUp)
            }

            // The new SavedTopUp becomes the payload sent with the single-item change above.
            override fun getChangePayload(oldItem: FavouriteItem, newItem: FavouriteItem): Any? {
                return newItem.savedTopUp
            }

        }).build()
    )

    /**
     * Returns the position of the given group in the current list, or -1 if it is not there.
     */
    private fun getItemPosition(group: Group): Int {
        return differ.currentList.indexOf(group)
    }

    fun setPlaceHolder(placeHolder: VoiceEmptyRecents) {
        this.placeHolder = placeHolder
    }

    override fun getItem(position: Int): Item<*> {
        // Every fetched item gets this group as its observer, so changes it later reports reach
        // onItemChanged below.
        val item = differ.currentList[position] ?: return placeHolder!!
        item.registerGroupDataObserver(this)
        return item
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getPosition(item: Item<*>): Int {
        return differ.currentList.indexOf(item)
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemInserted(group: Group, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemRemoved(group: Group, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * The child position is ignored because each item fills one row, so its index in the current
     * list is its offset here. For example, an item at index 2 is reported as position 2 of this
     * group. Items no longer in the list give -1 and are dropped.
     */
    override fun onItemChanged(group: Group, position: Int) {
        val offset = getItemPosition(group)
        if (offset >= 0) {
            parentObserver!!.onItemChanged(this, offset)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val offset = getItemPosition(group)
        if (offset >= 0) {
            parentObserver!!.onItemChanged(this, offset, payload)
        }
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

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        TODO("Not yet implemented")
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = null
    }

    /**
     * No commit callback is passed; a list submitted while an earlier diff is still running
     * supersedes it.
     */
    fun submitList(newPagedList: List<FavouriteItem>) {
        pagedList = newPagedList
        differ.submitList(newPagedList, null)
    }


}
