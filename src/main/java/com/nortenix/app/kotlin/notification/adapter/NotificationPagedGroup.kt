/*
 * Adapts a paged list of notification items into a single Groupie group, so a Groupie adapter can
 * show rows that load page by page. Lists passed to submitList go to an AsyncPagedListDiffer. The
 * differ compares them off the main thread and reports inserts, removes, moves and changes through
 * listUpdateCallback, which relays them to the parent observer as events on this group. Each item
 * returned by getItem reports back to this group, which turns an item's change into that item's
 * index in the current list. registerGroupDataObserver must be called before updates arrive, and
 * setPlaceHolder must be called before any unloaded slot is bound.
 */
package com.nortenix.app.kotlin.notification.adapter

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.nortenix.app.kotlin.notification.adapter.groupie.item.BaseNotificationItem
import com.nortenix.app.kotlin.notification.adapter.groupie.item.GiftEnvelopeItem
import com.nortenix.app.kotlin.notification.model.UIBaseNotification
import com.nortenix.app.kotlin.notification.model.UIGiftNotification
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

class NotificationPagedGroup : Group, GroupDataObserver {

    /**
     * Returned by getItem for positions whose page is not loaded yet; getItem dereferences it with
     * !!, so it must be set before such a position is bound.
     */
    private var placeHolder : BaseNotificationItem? = null

    /**
     * Only one parent is kept, and a second registration replaces the first. Every forwarding path
     * dereferences it with !!.
     */
    private var parentObserver: GroupDataObserver? = null

    /**
     * Holds the last list passed to submitList. Rows are read from the differ instead, whose
     * current list changes only once its diff has finished.
     */
    var pagedList: PagedList<BaseNotificationItem>? = null

    /**
     * Turns the differ's position callbacks into group events. Positions need no offset because
     * each item fills exactly one row of this group.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            parentObserver!!.onItemRangeInserted(this@NotificationPagedGroup, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {

            parentObserver!!.onItemRangeRemoved(this@NotificationPagedGroup, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            parentObserver!!.onItemMoved(this@NotificationPagedGroup, fromPosition, toPosition)
        }

        // The payload is dropped, so the parent receives a plain range change without it.
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            parentObserver!!.onItemRangeChanged(this@NotificationPagedGroup, position, count)
        }

    }

    private val differ = AsyncPagedListDiffer(listUpdateCallback, AsyncDifferConfig.Builder(object :
            DiffUtil.ItemCallback<BaseNotificationItem>() {
            // Gift envelope items match by envelope id, so a gift keeps its identity even if its
            // notification id differs; two gifts with null envelope data also match. All other
            // pairs, including a gift against a non-gift, match by notification id.
            override fun areItemsTheSame(
                    oldItem: BaseNotificationItem, newItem: BaseNotificationItem
            ): Boolean {
                // Both casts assume every GiftEnvelopeItem wraps a UIGiftNotification; otherwise
                // this throws ClassCastException.
                return if (oldItem is GiftEnvelopeItem && newItem is GiftEnvelopeItem) (oldItem.uiBaseNotification as UIGiftNotification).giftEnvelopeRequestModel?.envelopeId == (newItem.uiBaseNotification as UIGiftNotification).giftEnvelopeRequestModel?.envelopeId
                else {
                    oldItem.uiBaseNotification.id == newItem.uiBaseNotification.id
                }
            }

            // For gifts, a different envelope state under the same envelope id yields a change
            // callback for that row. For other items only the id is compared, so matching ids are
            // never reported as a content change.
            override fun areContentsTheSame(
                    oldItem: BaseNotificationItem, newItem: BaseNotificationItem
            ): Boolean {
                return if (oldItem is GiftEnvelopeItem && newItem is GiftEnvelopeItem)
                    equalsGift(oldItem.uiBaseNotification as UIGiftNotification, newItem.uiBaseNotification as UIGiftNotification) else
                    equals(oldItem.uiBaseNotification,newItem.uiBaseNotification)
            }

            fun equals(obj1: UIBaseNotification, obj2: UIBaseNotification): Boolean {
                if (obj1 === obj2) {
                    return true
                }
                return obj1.id == obj2.id

            }
            fun equalsGift(obj1: UIGiftNotification, obj2: UIGiftNotification): Boolean {
                return (obj1.giftEnvelopeRequestModel?.envelopeId == obj2.giftEnvelopeRequestModel?.envelopeId) && obj1.giftEnvelopeRequestModel?.envelopeState == obj2.giftEnvelopeRequestModel?.envelopeState
            }

        }).build())

    /**
     * Returns -1 when no list is loaded or the group is not in it, and the change handlers below
     * then drop the event.
     */
    private fun getItemPosition(group: Group): Int {
        val currentList = differ.currentList
        return currentList?.indexOf(group) ?: -1
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = groupDataObserver
    }

    override fun getItemCount(): Int {
        return differ.itemCount
    }

    /**
     * AsyncPagedListDiffer.getItem also asks the paged list to load around this position, so
     * binding rows near a page edge triggers the next load.
     */
    override fun getItem(position: Int): Item<*> {
        val item = differ.getItem(position)
        if (item != null) {
            (item as Group).registerGroupDataObserver(this)
            return item
        } else {
             return placeHolder!!
        }
    }

    override fun getPosition(item: Item<*>): Int {
        val currentList = differ.currentList
        return currentList?.indexOf(item) ?: -1
    }

    /**
     * Clears the parent whichever observer is passed.
     */
    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.parentObserver = null
    }

    override fun onChanged(group: Group) {
        parentObserver!!.onChanged(this)
    }

    /**
     * Structural events from an item are rejected with IllegalStateException; only whole-group and
     * single-item changes are forwarded.
     */
    override fun onItemInserted(group: Group, position: Int) {
        throw IllegalStateException("not intended to be called")
    }

    /**
     * The item's own position argument is ignored and its index in the current list is used
     * instead; an item at index 4 produces onItemChanged(this, 4).
     */
    override fun onItemChanged(group: Group, position: Int) {
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition)
        }
    }

    override fun onItemChanged(group: Group, position: Int, payload: Any) {
        val itemPosition = getItemPosition(group)
        if (itemPosition >= 0) {
            parentObserver!!.onItemChanged(this, itemPosition, payload)
        }
    }

    override fun onItemRemoved(group: Group, position: Int) {
        throw IllegalStateException("not intended to be called")
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        throw IllegalStateException("not intended to be called")
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        throw IllegalStateException("not intended to be called")
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        throw IllegalStateException("not intended to be called")
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        throw IllegalStateException("not intended to be called")
    }

    fun setPlaceHolder(placeHolder: BaseNotificationItem) {
        this.placeHolder = placeHolder
    }

    /**
     * If the differ held no list, the whole new list is reported as one insertion. Later
     * submissions are compared with the current list, and only the differences are forwarded.
     */
    fun submitList(newPagedList: PagedList<BaseNotificationItem>) {
        pagedList = newPagedList;
        differ.submitList(newPagedList)
    }



}
