/*
 * Shows a bill-due notification in the shared notification row, with the merchant image, the
 * formatted creation date, and the title and body resolved by the base class.
 */
package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.notification.model.UIBillDueNotification
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.layout_notification_item.view.*

class BillDueItem(internal val notificationItem: UIBillDueNotification) : BaseNotificationItem(notificationItem) {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Must run first, because it fills notificationTitle and notificationBody, which are set
        // on the text views below.
        super.bind(viewHolder, position)

        loadMerchantImage(viewHolder.itemView)
        // creationDate is asserted non-null, so a bill-due notification without one throws here.
        viewHolder.itemView.txtNotificationDate.text = CommonUtils.evaluateDateTimeForNotification(notificationItem.creationDate!!)
        // This row type hides icNotification.
        viewHolder.itemView.icNotification.visibility = View.GONE
        viewHolder.itemView.txtNotificationTitle.text = notificationTitle
        viewHolder.itemView.txtNotificationBody.text = notificationBody

    }

    override fun getLayout(): Int {
        return R.layout.layout_notification_item
    }

}
