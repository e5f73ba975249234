package com.nortenix.busticketing.groupie

import android.view.View

import com.xwray.groupie.ViewHolder

class ItemSeatAvailableClickListener(
    private val item: ItemSeatAvailable,
    private val holder: ViewHolder
) : View.OnClickListener {

    /**
     * Any action type other than RESERVED or MODIFY is replaced with AVAILABLE before the item
     * click is forwarded.
     */
    override fun onClick(v: View?) {
        when (item.actionType) {
            BaseSeatItem.ActionType.RESERVED,
            BaseSeatItem.ActionType.MODIFY -> {
                holder.itemView.performClick()
            }
            else -> {
                item.actionType = BaseSeatItem.ActionType.AVAILABLE
                holder.itemView.performClick()
            }
        }
    }
}
