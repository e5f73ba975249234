/*
 * Marks the ticket as a manage-dispute action, fires the row's own click so its item handler sees
 * that action, then resets it to NONE.
 */
package com.nortenix.app.dispute.ui.main.items

import android.view.View
import com.xwray.groupie.ViewHolder

class TicketItemClickListener(private val item : TicketItem, private val holder : ViewHolder) : View.OnClickListener {
    override fun onClick(view : View?) {
        item.actionType = TicketItem.ActionType.MANAGE_DISPUTE
        holder.itemView.performClick()
        item.actionType = TicketItem.ActionType.NONE
    }
}
