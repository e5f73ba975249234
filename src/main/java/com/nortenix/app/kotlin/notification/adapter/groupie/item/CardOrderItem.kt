/*
 * Renders a card-order notification row using the generic icon with the badge hidden. The date,
 * title and body are filled in, and the title can then be replaced by a consumer name taken from
 * dataMap.
 */
package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.notification.model.UICardOrderNotification
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

class CardOrderItem(val uiCardOrderNotification: UICardOrderNotification) :
    BaseNotificationItem(uiCardOrderNotification) {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)

        loadNotificationIcon(viewHolder.itemView)

        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationDate).text =
            CommonUtils.evaluateDateTimeForNotification(uiCardOrderNotification.creationDate!!)
        // The badge is hidden on each bind because a recycled row of the shared layout may still
        // show the badge from another item type.
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification).visibility =
            View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle)
            .text = notificationTitle
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationBody)
            .text = notificationBody

        // This runs after the title is set, so a DATA_CONSUMER_FULL_NAME entry overrides
        // notificationTitle. If the key is present with a null value, the title is cleared.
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
