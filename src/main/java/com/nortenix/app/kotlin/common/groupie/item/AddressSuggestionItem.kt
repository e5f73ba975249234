/*
 * Binds an address place to a suggestion row, with the alias as the title, one secondary line and
 * an optional distance. The secondary line uses the second address line, or else the city. Either
 * one is skipped when it is blank or equal to the alias. If neither qualifies, the view is hidden.
 */
package com.nortenix.app.kotlin.common.groupie.item

import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class AddressSuggestionItem(val addressPlace: AddressPlace) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        // Only the row at adapter position 0 shows the suggestion header.
        viewHolder.itemView.findViewById<TextView>(R.id.tvSuggestion)
            .visibility = if (position == 0) View.VISIBLE else View.GONE

        viewHolder.itemView.findViewById<TextView>(R.id.tvName).run {
            text = addressPlace.alias.trim()
        }
        viewHolder.itemView.findViewById<TextView>(R.id.tvAddress).run {
            // Each branch sets visibility explicitly, so a recycled row never keeps the previous
            // item's state.
            text = if(!addressPlace.addressLineTwo.isNullOrBlank() && addressPlace.addressLineTwo != addressPlace.alias) {
                viewHolder.itemView.findViewById<TextView>(R.id.tvAddress)
                    .visibility = View.VISIBLE
                addressPlace.addressLineTwo
            } else if (!addressPlace.city.isNullOrBlank() && addressPlace.city != addressPlace.alias) {
                viewHolder.itemView.findViewById<TextView>(R.id.tvAddress)
                    .visibility = View.VISIBLE
                addressPlace.city
            } else {
                viewHolder.itemView.findViewById<TextView>(R.id.tvAddress)
                    .visibility = View.GONE
                ""
            }?.trim()
        }
        // The distance is truncated to whole metres. From 1000 up, integer division gives whole
        // kilometres, so 2750 becomes "2 km ".
        addressPlace.distance?.toInt()?.let { distance ->
            viewHolder.itemView.findViewById<TextView>(R.id.tvDistance).run {
                text = if(distance < 1000) "$distance m" else "${distance / 1000} km "
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_address_suggestion
}
