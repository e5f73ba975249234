/*
 * Binds a UIVerifyCardVcasNotification into the shared notification row. It uses the generic icon
 * from loadNotificationIcon and a formatted creation date, and it hides the small status icon.
 * Title and body come from notificationTitle and notificationBody, and a consumer name in dataMap,
 * when its key is present, takes the title's place.
 */
package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.notification.model.UIVerifyCardVcasNotification
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

class VerifyCardVcasTransactionItem(val notificationItem: UIVerifyCardVcasNotification) :
    BaseNotificationItem(notificationItem) {

    override fun getLayout(): Int {
        return R.layout.layout_notification_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)

        loadNotificationIcon(viewHolder.itemView)

        // creationDate is forced with !!, so a notification whose creation date is null makes bind
        // throw.
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationDate).text =
            CommonUtils.evaluateDateTimeForNotification(notificationItem.creationDate!!)
        // The shared layout is also used by TransactionItem, which shows this icon, so it must be
        // hidden here on each bind.
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification).visibility =
            View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle).text =
            notificationTitle
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationBody).text =
            notificationBody

        // Must follow the title assignment, so a present consumer name always overrides
        // notificationTitle.
        if (dataMap != null) {
            // Only the key is checked: a null value under DATA_CONSUMER_FULL_NAME still overwrites
            // and blanks the title.
            if (dataMap!!.containsKey("DATA_CONSUMER_FULL_NAME")) {
                viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle).text =
                    dataMap?.get("DATA_CONSUMER_FULL_NAME")
            }
        }
    }

}
