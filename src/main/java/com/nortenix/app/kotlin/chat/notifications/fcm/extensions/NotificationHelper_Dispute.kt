/*
 * Posts a notification for a consumer-dispute push, but only when the payload has a title. Tapping
 * it opens DisputeDetailsActivity with the dispute id passed as the ticket code.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context
import android.content.Intent
import com.nortenix.app.dispute.ui.dispute_details.DisputeDetailsActivity
import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.utils.SharedPreferenceNotificationUtils

fun NotificationHelper.handleDispute(applicationContext: Context, data: Map<String, String>) {
    val text = data["body"]
    val title = data["title"]
    val disputeId = data["DATA_CONSUMER_DISPUTE_ID"]

    if (title != null) {
        Intent(applicationContext, DisputeDetailsActivity::class.java).apply {
            // The extra keys here are literal strings, not constants from DisputeDetailsActivity.
            putExtra("extra_ticket_code", disputeId)
            putExtra("extra_came_from_push", true)
            // Pushes for the same dispute get the same id, taken from its string hashCode. Without
            // a dispute id, every such push shares SYSTEM_UTILS_ID.
            val notificationId: Int = disputeId?.hashCode() ?: SharedPreferenceNotificationUtils.SYSTEM_UTILS_ID
            // The arguments are positional: the notification id, then the intent, then the
            // activity class.
            ChatNotifyUtils.notifyAppPaymentNotification(
                applicationContext,
                title,
                text.orEmpty(),
                notificationId,
                this,
                HomeActivity::class.java
            )
        }
    }
}
