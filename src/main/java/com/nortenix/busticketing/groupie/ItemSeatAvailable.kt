/*
 * Renders one selectable seat cell whose icon reflects the seat's reserved gender, whether it is
 * selected, and the current actionType. bind builds the view binding by hand from the recycled
 * view, attaches an ItemSeatAvailableClickListener that receives this item and its holder, and
 * then draws the unselected state. isSelected can be called again later to redraw the icon. Each
 * time it runs it also rewrites actionType, so icon and mode stay paired.
 */
package com.nortenix.busticketing.groupie

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.ItemSeatAvailableBinding
import com.nortenix.busticketing.model.SeatModel
import com.nortenix.busticketing.model.SeatModel.SeatState
import com.xwray.groupie.ViewHolder

class ItemSeatAvailable(val seatModel: SeatModel) : BaseSeatItem(seatModel) {
    var binding: ItemSeatAvailableBinding? = null
    override fun getLayout(): Int {
        return R.layout.item_seat_available
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val rootView = viewHolder.itemView
        // The root must be a LinearLayout that contains an ImageView with id btnSeat. A missing
        // child throws a NullPointerException naming the id, and any other root type fails on the
        // cast below.
        var view: View? = rootView.findViewById<ImageView>(R.id.btnSeat)
        if (view == null) {
            val name = rootView.resources.getResourceName(R.id.btnSeat)
            throw NullPointerException("Missing required view with ID: $name")
        }
        binding = ItemSeatAvailableBinding(rootView as LinearLayout, view as ImageView)
        if (binding != null) {
            view.setOnClickListener(ItemSeatAvailableClickListener(this, viewHolder))
        }
        // Because bind always passes false, a rebound reserved seat that was in MODIFY mode drops
        // back to RESERVED, with the plain gendered icon.
        isSelected(false)
    }

    fun isSelected(isSelected: Boolean) {
            // The MODIFY branches are tested first, so a selected reserved seat keeps MODIFY. For
            // example, MODIFY, selected and RESERVED_MALE gives ic_modify_male and stays MODIFY.
            // The same seat with isSelected false falls through to ic_seat_male and becomes
            // RESERVED. Any status other than the two reserved ones ends in AVAILABLE whatever the
            // flag.
            if (actionType == ActionType.MODIFY && isSelected && seatModel.status == SeatState.RESERVED_FEMALE) {
                binding?.btnSeat?.setImageResource(R.drawable.ic_modify_female)
                actionType = ActionType.MODIFY
            } else if (actionType == ActionType.MODIFY && isSelected && seatModel.status == SeatState.RESERVED_MALE) {
                binding?.btnSeat?.setImageResource(R.drawable.ic_modify_male)
                actionType = ActionType.MODIFY
            } else if (isSelected && seatModel.status == SeatState.RESERVED_FEMALE) {
                binding?.btnSeat?.setImageResource(R.drawable.ic_female_selected)
                actionType = ActionType.RESERVED
            } else if (!isSelected && seatModel.status == SeatState.RESERVED_FEMALE) {
                binding?.btnSeat?.setImageResource(R.drawable.ic_seat_female)
                actionType = ActionType.RESERVED
            } else if (isSelected && seatModel.status == SeatState.RESERVED_MALE) {
                binding?.btnSeat?.setImageResource(R.drawable.ic_male_selected)
                actionType = ActionType.RESERVED
            } else if (!isSelected && seatModel.status == SeatState.RESERVED_MALE) {
                binding?.btnSeat?.setImageResource(R.drawable.ic_seat_male)
                actionType = ActionType.RESERVED
            } else {
                actionType = ActionType.AVAILABLE
                binding?.btnSeat?.setImageResource(R.drawable.ic_seat_available)
            }
    }
}
