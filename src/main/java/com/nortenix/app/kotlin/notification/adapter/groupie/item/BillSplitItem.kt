/*
 * Renders a bill-split notification row in the shared layout_notification_item layout. bind first
 * runs BaseNotificationItem.bind, then picks an avatar source from the SUB_NOT_TYPE entry of
 * dataMap, and then fills the date, badge, title and body views.
 */
package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.notification.model.UIBillSplitNotification
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

class BillSplitItem(val notificationItem: UIBillSplitNotification) : BaseNotificationItem(notificationItem) {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        // A null dataMap or a missing or unlisted SUB_NOT_TYPE gives null here, which falls to the
        // else branch and the generic icon. For example, "BILL_SPLIT_DECLINED" loads the initiator
        // image and "BILL_SPLIT_PAYMENT_SENDER" loads the recipient image.
        when (dataMap?.get("SUB_NOT_TYPE")) {
            "BILL_SPLIT_CLOSED" -> {
                loadInitiatorImage(viewHolder.itemView)
            }
            "BILL_SPLIT_PAYMENT_SENDER" -> {
                loadRecipientImage(viewHolder.itemView)
            }
            "BILL_SPLIT_RECEIVED" -> {
                // The creator id is written onto the model before loadInitiatorImage runs. An
                // absent key sets the field to null.
                notificationItem.initiatorUserID = dataMap?.get("DATA_BILL_SPLIT_CREATOR_ID")
                loadInitiatorImage(viewHolder.itemView)
            }
            "BILL_SPLIT_OFFLINE_PAID" -> {
                loadInitiatorImage(viewHolder.itemView)
            }
            "BILL_SPLIT_DECLINED" -> {
                loadInitiatorImage(viewHolder.itemView)
            }
            "CONSUMER_BILL_SPLIT_PAYMENT" -> {
                loadInitiatorImage(viewHolder.itemView)
            }
            else -> {
                loadNotificationIcon(viewHolder.itemView)
            }
        }
        // creationDate is asserted non-null, so a notification without one throws here.
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationDate).text =
            CommonUtils.evaluateDateTimeForNotification(notificationItem.creationDate!!)
        // The badge image and visibility are set on every bind because rows of this layout are
        // recycled, and other item types hide this view.
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification)
            .setImageResource(R.drawable.ic_bill_split)
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification)
            .visibility = View.VISIBLE
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle)
            .text = notificationTitle
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationBody)
            .text = notificationBody
    }

    override fun getLayout(): Int {
        return R.layout.layout_notification_item
    }
}
