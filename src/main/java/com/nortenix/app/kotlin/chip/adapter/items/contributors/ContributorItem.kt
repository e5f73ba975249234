/*
 * Groupie list row for one chip-in contributor. bind finds the row's views and sets the formatted
 * amount at once. Name, display ID and picture come from a user lookup keyed by the contributor ID
 * after ChatHelper.attachDomain is applied to it. The observer writes into the views found during
 * this bind call.
 */
package com.nortenix.app.kotlin.chip.adapter.items.contributors

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.Item

class ContributorItem(val dataItem: ChipInDetailResponse.Contributors) : Item<com.xwray.groupie.ViewHolder>() {
    inner class MyViewHolder(view: View) : com.xwray.groupie.ViewHolder(view)

    override fun getLayout(): Int {
        return R.layout.item_contact_chip_contributor
    }

    /**
     * The lint suppression covers the amount text at the end of bind, which joins a fixed "Rs. "
     * prefix to the formatted number.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(holder: com.xwray.groupie.ViewHolder, position: Int) {

        val viewHolderItem = holder.itemView
        val txtTitle = viewHolderItem.findViewById<TextView>(R.id.txtBadgeTitle)
        // The Lato font is fetched and applied on every bind, and only to the title view.
        val tf = ResourcesCompat.getFont(viewHolderItem.context, R.font.lato)
        txtTitle.typeface = tf
        val txtSubTitle = viewHolderItem.findViewById<TextView>(R.id.txtBadgeSubTitle)
        val imgDP = viewHolderItem.findViewById<ImageView>(R.id.imgDisplayPicture)
        val txtPrice = viewHolderItem.findViewById<TextView>(R.id.chipPrice)

        // The user lookup is asynchronous, so name, NorteNix ID and picture fill in only when it
        // emits. The view's context must be a LifecycleOwner, or this cast throws.
        ChatHelper.getUserByEntityId(ChatHelper.attachDomain(dataItem.contributorId))
                .reObserve(
                        viewHolderItem.context as LifecycleOwner,
                        Observer {
                            // If the lookup emits no data, the title and subtitle are set to null
                            // and show empty, and the image loader still receives the null user.
                            txtTitle.text = it.data?.name
                            txtSubTitle.text = it.data?.norteNixIdForDisplay
                            ImageLoader.loadProfileImage(it.data, imgDP)
                        }
                )

        // The amount does not depend on the lookup, so it appears even before the user details
        // arrive.
        txtPrice.text = "Rs. ${CommonUtils.formatCurrency(dataItem.contributedAmount)}"
    }
}
