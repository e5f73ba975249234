/*
 * Renders a chip-in notification row. An expired chip-in shows the initiator image. Otherwise the
 * row starts with the generic icon. When the sender id is non-blank and differs from the current
 * user's local part, that user is looked up and their profile image replaces the icon once a
 * result arrives. The date, chip-in badge, title and body are set synchronously and do not wait
 * for the lookup.
 */
package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.notification.model.UIChipInNotification
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

class ChipInItem(internal val notificationItem: UIChipInNotification) :
    BaseNotificationItem(notificationItem) {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)

        when (dataMap?.get("SUB_NOT_TYPE")) {
            "CHIP_IN_EXPIRED" -> loadInitiatorImage(viewHolder.itemView)
            else -> {
                // A null, empty or blank sender id skips the lookup and keeps the generic icon.
                if (!notificationItem.chipInSenderId.isNullOrBlank()) {

                    // The sender id is compared as a bare local part, and attachDomain is applied
                    // only for the lookup. So a chip-in sent by the current user keeps the generic
                    // icon instead of their own picture.
                    if (notificationItem.chipInSenderId != ChatHelper.getCurrentUserJidLocalPart()) {
                        loadNotificationIcon(viewHolder.itemView)
                        // The generic icon is loaded before the lookup starts, so the row has an
                        // image while the result is pending. The item view's context is cast to
                        // LifecycleOwner, which throws ClassCastException if it is not one.
                        ChatHelper.getUserByEntityId(
                            ChatHelper.attachDomain(notificationItem.chipInSenderId)
                        ).reObserve(viewHolder.itemView.context as LifecycleOwner, { result ->
                            if (result.success && result.data != null) {

                                // The resolved user is stored on the model before its profile
                                // image is drawn. A failed or empty result leaves the generic
                                // icon in place.
                                uiBaseNotification.initiator = result.data as UIUser

                                ImageLoader.loadProfileImage(
                                    result.data as UIUser,
                                    viewHolder.itemView.findViewById(R.id.imgNotification)
                                )
                            }
                        })
                    } else {
                        loadNotificationIcon(viewHolder.itemView)
                    }
                } else {
                    loadNotificationIcon(viewHolder.itemView)
                }
            }
        }

        // Throws if creationDate is null, because of the non-null assertion.
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationDate).text =
            CommonUtils.evaluateDateTimeForNotification(notificationItem.creationDate!!)
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification)
            .setImageResource(R.drawable.ic_chipin_icon)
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
