/*
 * Groupie item for one dashboard tile. bind copies the title and icon from its ItemDetails into
 * item_dashboard. The nested sealed ItemDetails hierarchy gives each tile its own subtype, so code
 * can tell tiles apart with an exhaustive when. Each subtype sets its two flags here, once, for
 * every instance.
 */
package com.nortenix.app.kotlin.home.groupie

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * One dashboard tile: its icon and title. A tap is routed by the type of its ItemDetails
 * (DashboardHomeFragment_Actions).
 */
class DashboardItem(val itemDetails: ItemDetails<Any>) : Item<ViewHolder>() {

    /**
     * What a tile opens. walletRequired tiles wait for the wallet status and need the network;
     * handlesOfflineMode ones then open offline with no wallet.
     */
    sealed class ItemDetails<T>(
            val title: String,
            val iconResId: Int,
            val walletRequired: Boolean = false,
            val handlesOfflineMode: Boolean = false
    ) {
        /**
         * Every subclass extends ItemDetails<Any>, so T is always Any, which is the type
         * DashboardItem takes. Subclasses that pass no flags keep both walletRequired and
         * handlesOfflineMode false.
         */
        class GeneralItem(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class QuickPay(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        /**
         * Seven subclasses set walletRequired: PayContact, MyMoney, WithdrawMoney, LoadMoney,
         * MyCards, MobileTopUp and BusTickets.
         */
        class PayContact(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId, walletRequired = true)
        class MyMoney(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId, walletRequired = true)
        class WithdrawMoney(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId, walletRequired = true)
        class LoadMoney(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId, walletRequired = true)
        class MyCards(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId, walletRequired = true)
        class ChipIn(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class BillSplit(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class GiftEnvelope(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class BillsDue(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        /**
         * This is the only subclass that sets handlesOfflineMode, and it also sets walletRequired.
         * So it is the one tile that takes the offline path without a wallet.
         */
        class MobileTopUp(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId, walletRequired = true, handlesOfflineMode = true)
        class StormFiber(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class Utilities(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class EGovernment(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class AllMerchants(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class Education(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class Clubs(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class InternetAndCable(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class Donation(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId)
        class BusTickets(title: String, iconResId: Int) : ItemDetails<Any>(title, iconResId, walletRequired = true)
    }

    /**
     * Groupie uses the layout id as the view type, so every DashboardItem shares one recycled view
     * type.
     */
    override fun getLayout(): Int = R.layout.item_dashboard

    /**
     * bind sets only text and image. It attaches no click handling, so a recycled view keeps
     * whatever listeners other code gave it.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.txtDashboardItemTitle).text = itemDetails.title
        viewHolder.itemView.findViewById<ImageView>(R.id.imgDashboardItemIcon).setImageResource(itemDetails.iconResId)
    }
}
