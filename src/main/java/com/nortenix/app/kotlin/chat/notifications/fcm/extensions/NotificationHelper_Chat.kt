package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import pub.devrel.easypermissions.EasyPermissions
import android.Manifest
import android.content.Context
import android.os.Build
import android.os.SystemClock
import co.weldania.core.dao.Thread
import co.weldania.core.dao.ThreadMetaValue
import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPManager
import com.google.gson.Gson
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import timber.log.Timber

/**
 * Returns without notifying when the message is already read, required fields are missing, the
 * type is custom, system, deleted or bot, or the thread is neither stored nor created here.
 */
fun NotificationHelper.handleChatNotifications(applicationContext: Context, data: Map<String, String>) {
        // Parse message data
        val text = Gson().fromJson(data["text"], Map::class.java) as Map<*, *>?
        val threadType: Int? = data["threadType"]?.toInt()
        // toInt throws on non-numeric values; absent keys stay null and are caught by the check
        // below.
        val type: Int? = data["type"]?.toInt()
        var threadEntityID = data["threadEntityID"]
        val senderEntityID = data["senderEntityID"]
        val entityID = data["entityID"]

        // A 1-to-1 thread is keyed by the sender, not by the payload's threadEntityID.
        if(threadType == ThreadType.Private1to1){
            threadEntityID = senderEntityID
        }

        // An unknown entityID gives no stored message, so the push is still handled.
        val message = StorageManager.shared().getMessageWithEntityID(entityID)
        if (message != null && message.read) {
            Timber.tag(TAG).d("Message already read or data missing, skipping notification")
            return
        }

        if (threadEntityID == null || threadType == null || senderEntityID == null || type == MessageType.Custom.ordinal || type == MessageType.System.ordinal || type == MessageType.Deleted.ordinal || type == MessageType.Bot.ordinal) {
            Timber.tag(TAG).d("Message already read or data missing, skipping notification")
            return
        }

        // Get or create user if needed
        var from = StorageManager.shared().fetchUserWithEntityID(senderEntityID)
        if (from == null) {
            // blockingGet holds the calling thread until the vCard lookup finishes.
            from = XMPPManager.shared().userManager.updateUserFromVCard(ChatHelper.getBareJID(senderEntityID)).blockingGet()
        }

        // Get the thread
        val thread = fetchOrCreateThread(
                getDBAUserEntityId(threadType, threadEntityID, data["threadEntityID"] ?: ChatHelper.getCurrentUser()?.entityID ?: threadEntityID),
                threadEntityID,
                threadType
        ) ?: return

        val notificationTitle = getNotificationTitle(from!!, thread)

        // Determine if notification should be shown
        val mutedMetaValue: ThreadMetaValue? = thread.metaValueForKey("isMuted")
        val isMuted: Boolean
        var notificationAllowed: Boolean

        // A mute counts only while muteTime is later than the current clock value; during a mute,
        // notificationEnabled decides whether the message still shows.
        if (mutedMetaValue?.value?.toInt() == 1) {
            val muteTime = thread.metaValueForKey("muteTime").value?.toLong()
            notificationAllowed = thread.metaValueForKey("notificationEnabled").value?.toInt() == 1
            val currentTime = System.currentTimeMillis()
            isMuted = muteTime != null && muteTime > currentTime
        } else {
            isMuted = false
            notificationAllowed = true
        }

        // When not muted, the user's notification preference decides
        if (!isMuted) {
            notificationAllowed = if(type != MessageType.Custom.ordinal)
                    SharedPreferenceNotificationUtils.getChatShowNotifications()
            else SharedPreferenceNotificationUtils.getPaymentShowNotifications()
        }

        if (!notificationAllowed) return

        // Check permissions
        val hasStoragePermission = EasyPermissions.hasPermissions(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                EasyPermissions.hasPermissions(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE))

        // Select notification channel
        val channelId = when {
            // Muted threads always use the silent channel. Unmuted messages without storage
            // permission fall back to the default channel.
            isMuted -> SharedPreferenceNotificationUtils.getSilentChannelId()
            hasStoragePermission && type == MessageType.Custom.ordinal -> SharedPreferenceNotificationUtils.getPaymentChannelId()
            hasStoragePermission -> SharedPreferenceNotificationUtils.getChatChannelId()
            else -> SharedPreferenceNotificationUtils.getDefaultChannelId()
        }

        // Create and show notification
        ChatNotifyUtils.notifyChatTextMessage(
                applicationContext,
                senderEntityID,
                threadEntityID,
                ChatActivity::class.java,
                channelId
        )
}

/**
 * Any type other than 1-to-1 is looked up as PrivateGroup. A missing thread is created locally
 * only when creatorEntityID is the current user, and is null otherwise.
 */
private fun fetchOrCreateThread(creatorEntityID: String, threadEntityID: String, threadType: Int): Thread? {
    if (threadType == ThreadType.Private1to1) {
        var thread = StorageManager.shared().fetchThreadWithEntityID(threadEntityID, creatorEntityID, threadType)
        // If we are the owner of the thread, we create it locally
        if (thread == null && creatorEntityID == ChatHelper.getCurrentUser()?.entityID) {
            thread = ChatHelper.createUserThread(threadEntityID)
        }
        return thread
    } else {
        var thread = StorageManager.shared().fetchThreadWithEntityID(threadEntityID, creatorEntityID, ThreadType.PrivateGroup)
        // If we are the owner of the thread, we create it locally
        if (thread == null && creatorEntityID == ChatHelper.getCurrentUser()?.entityID) {
            thread = ChatHelper.createGroupThread(threadEntityID)
        }
        return thread
    }
}

// Helper function to get notification title
private fun getNotificationTitle(from: User, thread: Thread): String? {
    // Gives the sender's name for 1-to-1, "sender @ group" for groups, and "New message" for a
    // null or other type.
    return when {
        thread.type != null && thread.type == ThreadType.Private1to1 ->
            ChatHelper.getUserDisplayName(from)
        thread.type != null && thread.type == ThreadType.PrivateGroup ->
            "${ChatHelper.getUserDisplayName(from)} @ ${thread.name}"
        else -> "New message"
    }
}
