/*
 * Abstract Groupie seat item holding an optional seat, its starting status and an action type,
 * with an empty bind and the available-seat layout as default.
 */
package com.nortenix.busticketing.groupie

import com.nortenix.app.R
import com.nortenix.busticketing.model.SeatModel
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class BaseSeatItem(val seat: SeatModel? = null) : Item<ViewHolder>(
) {
    /**
     * Null when no seat is passed, because the status is read through a safe call.
     */
    var originalState = seat?.status
    var actionType = ActionType.AVAILABLE
    enum class ActionType{
        AVAILABLE,
        RESERVED,
        MODIFY
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
    }

    override fun getLayout(): Int {
        return R.layout.item_seat_available
    }

}
