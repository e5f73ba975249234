/*
 * Renders a dispute notification row with the generic icon and a hidden badge. After the date,
 * title and body are set, a consumer name in dataMap, if present, takes the place of the title.
 */
package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.notification.model.UIDisputeNotification
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

class DisputeItem(val notificationItem: UIDisputeNotification) : BaseNotificationItem(notificationItem) {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)

        loadNotificationIcon(viewHolder.itemView)

        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationDate).text =
            CommonUtils.evaluateDateTimeForNotification(notificationItem.creationDate!!)
        // Hidden on every bind because the shared layout's rows are recycled, and other item types
        // make this badge visible.
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification).visibility =
            View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle)
            .text = notificationTitle
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationBody)
            .text = notificationBody

        // This must come after the title assignment for the override to hold. A null dataMap or a
        // missing key leaves notificationTitle in place.
        dataMap?.let {
            if (it.containsKey("DATA_CONSUMER_FULL_NAME")) {
                viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle)
                    .text = dataMap?.get("DATA_CONSUMER_FULL_NAME")
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.layout_notification_item
    }
}
