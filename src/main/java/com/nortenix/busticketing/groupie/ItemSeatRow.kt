/*
 * Shows a row label in the seat grid by writing seatRow into the tvRow TextView. The binding is
 * built directly from the recycled view rather than inflated, and the label is rewritten on every
 * bind.
 */
package com.nortenix.busticketing.groupie

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.ItemSeatRowBinding
import com.xwray.groupie.ViewHolder

class ItemSeatRow(val seatRow: String) : BaseSeatItem() {
    override fun getLayout(): Int {
        return R.layout.item_seat_row
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val rootView = viewHolder.itemView
        var view: View? = rootView.findViewById<TextView>(R.id.tvRow)
        if (view == null) {
            val name = rootView.resources.getResourceName(R.id.tvRow)
            throw NullPointerException("Missing required view with ID: $name")
        }
        // The root must be a LinearLayout, otherwise the cast throws. The binding is temporary and
        // is not kept after the text is set.
        ItemSeatRowBinding(rootView as LinearLayout, view as TextView).tvRow.text = seatRow
    }
}
