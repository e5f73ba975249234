/*
 * Marks the trip item as BOOK_SEAT just while a row click is forwarded, so the row's click
 * handling sees that action, then resets it to NONE.
 */
package com.nortenix.busticketing.groupie

import android.view.View

import com.xwray.groupie.ViewHolder

class TripItemClickListener(
    private val item: TripItem,
    private val holder: ViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        item.actionType = TripItem.ActionType.BOOK_SEAT
        holder.itemView.performClick()
        item.actionType = TripItem.ActionType.NONE
    }

}
