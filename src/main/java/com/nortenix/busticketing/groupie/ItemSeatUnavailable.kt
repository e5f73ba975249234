/*
 * Placeholder grid cell taken from item_seat_unavailable; bind draws nothing and carries no seat
 * data.
 */
package com.nortenix.busticketing.groupie

import com.nortenix.app.R
import com.xwray.groupie.ViewHolder

class ItemSeatUnavailable : BaseSeatItem() {
    override fun getLayout(): Int {
        return R.layout.item_seat_unavailable
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {}
}
