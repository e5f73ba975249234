/*
 * Renders a gift-envelope notification row. SUB_NOT_TYPE in dataMap selects the recipient image
 * for a sent envelope, the initiator image for a claimed or received one, or the generic icon
 * otherwise. The date, title, body and gift badge are then set.
 */
package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.notification.model.UIGiftNotification
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

class GiftEnvelopeItem(val notificationItem: UIGiftNotification) : BaseNotificationItem(notificationItem) {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)

        // With no dataMap or an unlisted SUB_NOT_TYPE, the lookup yields null and the else branch
        // loads the generic icon.
        when(dataMap?.get("SUB_NOT_TYPE")){
            "GIFT_ENVELOPE_SEND" -> {
                loadRecipientImage(viewHolder.itemView)
            }
            "GIFT_ENVELOPE_CLAIMED_SENDER" -> {
                loadInitiatorImage(viewHolder.itemView)
            }
            "GIFT_ENVELOPE_RECEIVED" -> {
                loadInitiatorImage(viewHolder.itemView)
            }
            else -> {
                loadNotificationIcon(viewHolder.itemView)
            }
        }

        // Throws if creationDate is null, because of the non-null assertion.
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationDate).text =
            CommonUtils.evaluateDateTimeForNotification(notificationItem.creationDate!!)
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle)
            .text = notificationTitle
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationBody)
            .text = notificationBody

        // The badge is set on each bind, not once, because the shared layout is recycled and other
        // item types hide it.
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification)
            .setImageResource(R.drawable.ic_gift_envelop_icon)
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification)
            .visibility = View.VISIBLE
    }

    override fun getLayout(): Int {
        return R.layout.layout_notification_item
    }
}
