/*
 * Fills the dashboard banner's title, its description and, in one case, its image from the wallet
 * state. Email verification is checked first. Only a verified user gets a debit card message,
 * chosen in this order: request a card, activate a fresh card, then reorder. With a null wallet,
 * or a verified wallet in none of these card states, bind sets nothing.
 */
package com.nortenix.app.kotlin.common.groupie.item

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

open class BannerItem(private val wallet: Wallet?) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView
        if (null != wallet) {

            if (!wallet.isEmailVerified) {
                itemView.findViewById<TextView>(R.id.txtBannerTitle).text =
                    itemView.resources.getString(R.string.view_profile_title)

                itemView.findViewById<TextView>(R.id.txtBannerDesc).text =
                    itemView.resources.getString(R.string.view_profile_description)
                // Only this branch sets the right-side image; the card branches leave the image as
                // it is.
                itemView.findViewById<ImageView>(R.id.imgBannerRight)
                    .setImageResource(R.drawable.ic_dashboard_banner_email_not_verified)
            } else {
                // A card that was never created and a permanently blocked card both lead to the
                // request message.
                if(wallet.isDebitCardNotCreated || wallet.isDebitCardPermanentBlock) {
                    itemView.findViewById<TextView>(R.id.txtBannerTitle).text =
                        itemView.resources.getString(R.string.debit_card_request_title)
                    itemView.findViewById<TextView>(R.id.txtBannerDesc).text =
                        itemView.resources.getString(R.string.debit_card_request_description)
                } else if(wallet.isDebitCardFresh) {
                    itemView.findViewById<TextView>(R.id.txtBannerTitle).text =
                        itemView.resources.getString(R.string.debit_card_activate_title)
                    itemView.findViewById<TextView>(R.id.txtBannerDesc).text =
                        itemView.resources.getString(R.string.debit_card_activate_description)
                } else if(wallet.isReorderApplicable == true) {
                    itemView.findViewById<TextView>(R.id.txtBannerTitle).text =
                        itemView.resources.getString(R.string.reorder_debit_card_title)
                    itemView.findViewById<TextView>(R.id.txtBannerDesc).text =
                        itemView.resources.getString(R.string.reorder_debit_card_description)
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_dashboard_banner
}
