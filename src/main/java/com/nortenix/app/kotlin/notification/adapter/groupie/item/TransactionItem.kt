/*
 * Binds a transaction notification and picks the main image from the SUB_NOT_TYPE entry in
 * dataMap. Top-ups and biller payments get the merchant image. Wallet-to-wallet rows get the other
 * party's image: the recipient for the sender and the initiator for the recipient. IBFT_OUT gets a
 * fixed drawable, and anything else gets the generic icon. Unlike the sibling items, it shows the
 * small money icon.
 */
package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.notification.model.UITransactionNotification
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

class TransactionItem(val notificationItem: UITransactionNotification) :
    BaseNotificationItem(notificationItem) {

    override fun getLayout(): Int {
        return R.layout.layout_notification_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)

        // A null dataMap, a missing key or an unlisted value all give the else branch. For
        // example, WALLET_TO_WALLET_RECIPIENT calls loadInitiatorImage.
        when(dataMap?.get("SUB_NOT_TYPE")){
            "TOPUP_PREPAID_BALANCE_LOADED",
            "TOPUP_BUNDLE_SUBSCRIBED",
            "TOPUP_POSTPAID_BILL_PAID",
            "WALLET_PAYMENT_TO_BILLER_MERCHANT" ->{
                loadMerchantImage(viewHolder.itemView)
            }
            "WALLET_TO_WALLET_SENDER" ->{
                loadRecipientImage(viewHolder.itemView)
            }
            "WALLET_TO_WALLET_RECIPIENT" ->{
                loadInitiatorImage(viewHolder.itemView)
            }
            "IBFT_OUT" ->{
                viewHolder.itemView.findViewById<ImageView>(R.id.imgNotification).setImageResource(R.drawable.ic_ibft_out_with_circle)
            }
            else -> {
                loadNotificationIcon(viewHolder.itemView)
            }
        }

        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationDate).text =
            CommonUtils.evaluateDateTimeForNotification(notificationItem.creationDate!!)
        // Both the image and the visibility are set on every bind, because the other item types
        // share this layout and hide this view.
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification)
            .setImageResource(R.drawable.ic_money_heavy_grey)
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification).visibility =
            View.VISIBLE
        // The consumer name is not applied here, so the title always comes from
        // notificationTitle.
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle).text =
            notificationTitle
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationBody).text =
            notificationBody

    }

}
