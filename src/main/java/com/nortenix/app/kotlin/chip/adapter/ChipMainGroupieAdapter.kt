/*
 * Extends a Groupie adapter to finish chip-in items at bind time. For a received item that has a
 * chip-in id, the creator's user is looked up under the domain-qualified id. The lookup first
 * checks usersMap; otherwise it observes ChatHelper's result using the view's context as the
 * lifecycle owner and caches the user. A sent item with an id only gets updateLayout(500).
 * Detaching a view clears its animation.
 */
package com.nortenix.app.kotlin.chip.adapter

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.adapter.items.ChipInReceivedItem
import com.nortenix.app.kotlin.chip.adapter.items.ChipInSentItem
import com.nortenix.common.reObserve
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class ChipMainGroupieAdapter : GroupAdapter<ViewHolder>() {
    /**
     * Reads use attachDomain(creatorUserId) as the key, while writes use the fetched user's
     * entityID, so the cache only hits when those two strings are equal.
     */
    private var usersMap: HashMap<String, UIUser> = HashMap()

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clears any animation a detached view still carries before the view is recycled.
        holder.itemView.clearAnimation()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position)
        if (item is ChipInReceivedItem) {
            if (!item.response.chipInId.isNullOrBlank()) {
                if (usersMap.containsKey(ChatHelper.attachDomain(item.response.creatorUserId))) {
                    item.updateLayout(holder.itemView.context, usersMap[ChatHelper.attachDomain(item.response.creatorUserId)]!!)
                } else {
                    ChatHelper.getUserByEntityId(
                        ChatHelper.attachDomain(item.response.creatorUserId)
                    ).reObserve(
                        holder.itemView.context as LifecycleOwner,
                        { result ->
                            usersMap[result.data!!.entityID!!] = result.data!!
                            // While the fetch ran, the holder may have been rebound to another
                            // item. In that case only the cache is updated, so the user is not
                            // drawn into the wrong row.
                            if (holder.item !== item) return@reObserve
                            item.updateLayout(holder.itemView.context, result.data!!, 500)
                        }
                    )
                }
            }
        }
        if (item is ChipInSentItem) {
            if (!item.response.chipInId.isNullOrBlank()) {
                item.updateLayout(500)
            }
        }
    }
}
