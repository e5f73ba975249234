/*
 * Binds one ATM or branch into a Groupie list row. The row shows the logo, the name and the
 * address, plus the straight-line distance in kilometres when a current location is available. The
 * mutable actionType lets whoever handles the item click tell a tap on the distance label from a
 * tap on the row itself.
 */
package com.nortenix.app.kotlin.bank.adapter.items

import android.location.Location
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.common.NorteNixLocationProvider
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.Locale

class ATMItem(var atmBranchModel: ATMBranchModel) : Item<ViewHolder>() {
    /**
     * This is DETAIL_CLICK only during the synchronous performClick in the distance listener and
     * NORMAL_CLICK at all other times.
     */
    var actionType = ActionType.NORMAL_CLICK

    override fun getLayout(): Int = R.layout.layout_item_sheet_atm

    override fun bind(viewHolder: ViewHolder, position: Int) {
        ImageLoader.loadUrlToImageViewSimpleCircle(
            viewHolder.itemView.context,
            atmBranchModel.getLogoUrl(),
            viewHolder.itemView.findViewById(R.id.ivImage),
            atmBranchModel.name
        )

        viewHolder.itemView.findViewById<TextView>(R.id.tvName).text = atmBranchModel.name
        viewHolder.itemView.findViewById<TextView>(R.id.tvAddress).text =
            atmBranchModel.address

        // Without a current location, bind does not set the distance text.
        NorteNixLocationProvider.getUpdatedLocation()?.let { currentLocation ->
            val location = Location("")
            // Both coordinates are forced non-null with !!, so an entry that lacks either one
            // throws here.
            location.latitude = atmBranchModel.lat!!.toDouble()
            // distanceTo gives metres, so 1500 m becomes 1.5 km: it is formatted as "1.50", parsed
            // back to 1.5 and shown as "1.5 km", which drops trailing zeros.
            location.longitude = atmBranchModel.lng!!.toDouble()
            // Locale.US keeps '.' as the decimal separator so the value parses back to a double
            viewHolder.itemView.findViewById<TextView>(R.id.tvDistance).text =
                "%.2f".format(Locale.US, currentLocation.distanceTo(location) / 1000).toDouble()
                    .toString() + " km"
        }

        // Tapping the distance triggers the item click as a detail click
        viewHolder.itemView.findViewById<TextView>(R.id.tvDistance).setOnClickListener {
            actionType = ActionType.DETAIL_CLICK
            // performClick runs the row's click handling synchronously, so that handling sees
            // DETAIL_CLICK, and the reset on the next line keeps later row taps as NORMAL_CLICK.
            viewHolder.itemView.performClick()
            actionType = ActionType.NORMAL_CLICK
        }
    }

    enum class ActionType {
        DETAIL_CLICK, NORMAL_CLICK
    }
}
