/*
 * Posts an announcement notification from a push payload, carrying an optional web link.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context

import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper

internal fun NotificationHelper.handleAnnouncement(applicationContext: Context, data: Map<String, String>) {
    val body = data["body"]
    val title = data["title"]
    // A null or whitespace-only title or body suppresses the notification; the link is passed on
    // even when absent.
    if (!(body.isNullOrBlank() || title.isNullOrBlank())) {
        val webUrl = data["DATA_NORTENIX_CUSTOMER_ANNOUNCEMENT_LINK"]
        ChatNotifyUtils.notifyAppAnnouncementMessage(applicationContext, title, body, webUrl)
    }
}
