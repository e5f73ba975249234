/*
 * Binds bill-split chat items in a Groupie adapter and fills received items with their sender's
 * profile. For a received item, the sender id gets its domain attached and is looked up in
 * usersMap. On a miss, the adapter observes the user's LiveData, caches the result and redraws
 * with a 500 ms delay. Sent items bind themselves.
 */
package com.nortenix.app.kotlin.billsSplit.adapter

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitReceivedItem
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitSentItem
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.reObserve
import com.xwray.groupie.ViewHolder

class BillSplitGroupieAdapter : com.xwray.groupie.GroupAdapter<ViewHolder>() {

    /**
     * Keyed by domain-attached entity id and filled only by the observer below. Nothing removes
     * entries, so a sender already fetched is drawn from the cache on later binds.
     */
    private var usersMap: HashMap<String, com.nortenix.app.kotlin.chat.common.model.UIUser> =
        hashMapOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position)

        if (item is BillSplitReceivedItem && !item.billSplit.senderId.isNullOrBlank()) {
            if (this.usersMap.containsKey(ChatHelper.attachDomain(item.billSplit.senderId))) {
                item.updateLayout(
                    holder.itemView.context,
                    usersMap[ChatHelper.attachDomain(item.billSplit.senderId)]!!
                )
            } else {
                val userLiveData =
                    com.nortenix.app.kotlin.chat.common.utilities.ChatHelper.getUserByEntityId(
                        ChatHelper.attachDomain(item.billSplit.senderId)
                    )
                // The view's context must be a LifecycleOwner, or this cast throws
                // ClassCastException.
                userLiveData.reObserve((holder.itemView.context as LifecycleOwner)) {
                    usersMap[it.data!!.entityID!!] = it.data!!
                    // The cache is written before this check, so a fetch for a holder that was
                    // recycled meanwhile still serves later binds. Only the stale redraw is
                    // skipped.
                    if (holder.item !== item) return@reObserve
                    item.updateLayout(holder.itemView.context, it.data!!, 500)
                }
            }
        } else if (item is BillSplitSentItem) {
            item.bind(holder, position)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }
}
