/*
 * Shows a paged list of gift envelope items as one Groupie group inside a larger adapter. Lists
 * passed to submitList are diffed off the main thread by an AsyncPagedListDiffer. The resulting
 * insert, remove, move and change events go to the single parent observer, tagged with this group.
 * Each item returned by getItem registers this group as its observer, so a change reported by an
 * item is mapped back to its index in the current list and passed up. Diff events are dropped
 * while no parent is registered.
 */
package com.nortenix.app.kotlin.gift.repositories

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.nortenix.app.kotlin.gift.adapter.items.GiftEnvelopeBaseItem
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

import timber.log.Timber

class GiftPagedGroup : Group, GroupDataObserver {

    /**
     * Only one parent is kept; registering another replaces it.
     */
    private var parentObserver: GroupDataObserver? = null

    private var placeHolder: GiftEnvelopeBaseItem? = null

    /**
     * Each callback forwards the differ's positions unchanged, as positions within this group.
     */
    private val listUpdateCallback: ListUpdateCallback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            if (parentObserver != null) {
                parentObserver!!.onItemRangeChanged(this@GiftPagedGroup, position, count)
            }
        }

        override fun onInserted(position: Int, count: Int) {
            if (parentObserver != null) {
                parentObserver!!.onItemRangeInserted(this@GiftPagedGroup, position, count)
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            if (parentObserver != null) {
                parentObserver!!.onItemMoved(this@GiftPagedGroup, fromPosition, toPosition)
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            if (parentObserver != null) {
                parentObserver!!.onItemRangeRemoved(
                        this@GiftPagedGroup,
                        position,
                        count
                )
            }
        }
    }

    private val differ: AsyncPagedListDiffer<GiftEnvelopeBaseItem> = AsyncPagedListDiffer(
            listUpdateCallback,
            AsyncDifferConfig.Builder<GiftEnvelopeBaseItem>(object : DiffUtil.ItemCallback<GiftEnvelopeBaseItem>() {


                // Two items count as the same envelope when their envelopeId matches; the log line
                // only traces the comparison.
                override fun areItemsTheSame(oldItem: GiftEnvelopeBaseItem, newItem: GiftEnvelopeBaseItem): Boolean {

                    Timber.tag(GiftPagedGroup::class.java.simpleName).d("Old Id: %s ==  New Id :%s", oldItem.getId(), newItem.getId())
                    return oldItem.uiGiftEnvelopeRequest.giftEnvelopeRequestModel.envelopeId == newItem.uiGiftEnvelopeRequest.giftEnvelopeRequestModel.envelopeId

                }

                // Contents count as unchanged when both envelopeId and envelopeState match. A
                // changed state under the same id therefore yields a change event for that
                // position, while changes to other fields of the model do not.
                override fun areContentsTheSame(oldItem: GiftEnvelopeBaseItem, newItem: GiftEnvelopeBaseItem): Boolean {

                    return equals(oldItem.uiGiftEnvelopeRequest.giftEnvelopeRequestModel, newItem.uiGiftEnvelopeRequest.giftEnvelopeRequestModel)
                }

                fun equals(
                        obj1: GiftEnvelopeRequestModel, obj2: GiftEnvelopeRequestModel): Boolean {
                    Timber.tag(GiftPagedGroup::class.java.simpleName).d("ENV: %s ==  ENV:%s", obj1.envelopeId, obj2.envelopeId)

                    Timber.tag(GiftPagedGroup::class.java.simpleName).d("STATE: %s ==  STATE :%s", obj1.envelopeState, obj2.envelopeState)
                    if (obj1.envelopeId == obj2.envelopeId && obj1.envelopeState == obj2.envelopeState) {
                        return true
                    }
                    return false

                }

            }).build())


    /**
     * Holds the last non-null list given to submitList; getItem and getItemCount read from the
     * differ, not from this field.
     */
    var pagedList: PagedList<GiftEnvelopeBaseItem>? = null

    /**
     * indexOf depends on the items' equals and gives -1 when the item has left the current list or
     * no list has been submitted yet.
     */
    private fun getItemPosition(group: Group): Int {
        val currentList = differ.currentList ?: return -1
        return currentList.indexOf(group)
    }

    override fun getItem(position: Int): Item<*> {
        // Reading through the differ also tells the PagedList which position is in use, which can
        // trigger loading of further pages.
        val item = differ.getItem(position)
        return if (item != null) {
            // Registration repeats on every read, so an item keeps reporting to this group once it
            // has been handed out.
            item.registerGroupDataObserver(this)
            item
        } else {
            placeHolder!!
        }
    }

    override fun getItemCount(): Int {
        return differ.itemCount
    }

    override fun getPosition(item: Item<*>): Int {
        val currentList = differ.currentList ?: return -1
        return currentList.indexOf(item)
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        // Clears the parent whatever observer is passed in.
        parentObserver = null
    }

    /**
     * A change anywhere in an item is reported upward as a change of this whole group.
     */
    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    override fun onItemInserted(group: Group, position: Int) {
        throw NullPointerException()
    }

    override fun onItemChanged(group: Group, position: Int) {
        // The position the item reports is not used; its index in the current list is looked up
        // instead, and nothing is sent if it is no longer there.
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

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        throw NullPointerException()
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        throw NullPointerException()
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        throw NullPointerException()
    }

    override fun onItemRemoved(group: Group, position: Int) {
        throw NullPointerException()
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        throw NullPointerException()
    }

    /**
     * A null list is ignored, so the previous one stays in place. A non-null list is diffed
     * asynchronously, and its events arrive later through listUpdateCallback.
     */
    fun submitList(newPagedList: PagedList<GiftEnvelopeBaseItem>?) {

        if (newPagedList != null) {
            pagedList = newPagedList
            differ.submitList(newPagedList)
        }
    }
}
