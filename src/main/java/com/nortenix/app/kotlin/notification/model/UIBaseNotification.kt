/*
 * Wraps a stored notification for display, reading its fields once at construction and pulling
 * icon, user and bot IDs from its data map; subclasses add their own keys the same way. The seen
 * state stays on the wrapped notification and is read from it each time.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.common.model.UIUser

open class UIBaseNotification(val n: NorteNixNotification) {
    var initiator: UIUser? = null
    var recipient: UIUser? = null
    var id: String? = n.id
    var dataMap: HashMap<String, String>? = n.dataMap
    var notificationMap: HashMap<String, String>? = n.notificationMap
    var sentTime: Long? = n.sentTime
    var creationDate: Long? = n.creationDate
    var notificationType: String? = n.notificationType
    var icon = dataMap?.get("icon")
    var initiatorUserID = dataMap?.get("DATA_INITIATOR_USER_ID")
    var recipientUserID = dataMap?.get("DATA_RECIPIENT_USER_ID")
    /**
     * The merchant bot ID wins over the plain bot ID when both exist.
     */
    var botID = dataMap?.let { it["DATA_MERCHANT_BOT_ID"] ?: it["DATA_BOT_ID"] }

    val isSeen: Boolean
        get() = n.isSeen

    /**
     * Sets both the seen and read flags, then saves the notification locally.
     */
    fun setSeen(seen: Boolean) {
        n.isSeen = seen
        n.isRead = seen
        NorteNixStorageManager.shared().updateLocalNorteNixNotification(n)
    }

    companion object {
        fun convert(noti: NorteNixNotification) = UIBaseNotification(noti)
    }
}
