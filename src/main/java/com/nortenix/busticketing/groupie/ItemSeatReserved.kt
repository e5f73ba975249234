/*
 * Seat cell drawn solely from the item_seat_reserved layout; bind leaves the recycled view
 * untouched, so nothing here depends on the seat model.
 */
package com.nortenix.busticketing.groupie

import com.nortenix.app.R
import com.nortenix.busticketing.model.SeatModel
import com.xwray.groupie.ViewHolder

class ItemSeatReserved(seatModel: SeatModel) : BaseSeatItem(seatModel) {
    override fun getLayout(): Int {
        return R.layout.item_seat_reserved
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {}
}
