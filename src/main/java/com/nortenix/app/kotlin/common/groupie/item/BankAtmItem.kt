/*
 * Shows one bank branch row with the logo, name and address and, when the device location is
 * known, the distance to it. Unlike the ATM row, the distance is always in kilometres. It is
 * rounded to two decimals, and trailing zeros are dropped.
 */
package com.nortenix.app.kotlin.common.groupie.item

import android.location.Location
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.common.NorteNixLocationProvider
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.Locale

class BankAtmItem(val atmBranchModel: ATMBranchModel) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        ImageLoader.loadUrlToImageViewSimpleCircle(
            viewHolder.itemView.context,
            atmBranchModel.getLogoUrl(),
            viewHolder.itemView.findViewById(R.id.imgBankLogo),
            atmBranchModel.name
        )
        viewHolder.itemView.findViewById<TextView>(R.id.txtBankName).text =
            atmBranchModel.name

        viewHolder.itemView.findViewById<TextView>(R.id.txtBranchName).text =
            atmBranchModel.address

        NorteNixLocationProvider.updatedLocation?.let {

            val location2 = Location("")
            location2.latitude = atmBranchModel.lat!!.toDouble()
            location2.longitude = atmBranchModel.lng!!.toDouble()
            val distanceInMAndKm: Float = it.distanceTo(location2) / 1000

            viewHolder.itemView.findViewById<TextView>(R.id.txtFormattedDistance).text =
                String.format(Locale.US, "%.2f", distanceInMAndKm).toDouble().toString()
                    .plus(" km")
        }
    }

    override fun getLayout(): Int = R.layout.layout_item_branch
}
