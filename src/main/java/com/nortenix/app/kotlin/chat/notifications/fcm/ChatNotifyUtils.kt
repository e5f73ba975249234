/*
 * Posts the app's Android notifications for chat, bot, announcement, payment, joined-contact and
 * general messages. Most entry points pick a channel from SharedPreferenceNotificationUtils and go
 * through notify, which builds a back stack and posts one big-text notification. Chat text
 * messages go through notifyMessage instead, which launches the NotifyMessageLambda chain on
 * Dispatchers.IO to post a per-thread notification and a group summary. bundleNotificationId is
 * mutable state that both paths share.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm

import android.content.Context
import android.content.Intent
import android.app.PendingIntent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import co.weldania.core.dao.User
import co.weldania.core.session.StorageManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object ChatNotifyUtils {

    private var TAG = ChatNotifyUtils::class.java.simpleName

    /**
     * Its current value names the chat group key in notifyMessage. Announcements, joined-contact
     * notices and payments without an id take it as their id and increment it. From 1000, an
     * announcement gets id 1000 and the next chat group is "bundle_notification_1001".
     */
    var bundleNotificationId = 1000

    fun notifyChatTextMessage(context: Context, userEntityID: String, threadEntityId: String,
                              activity: Class<*>, channelId: String? = null) {
        Timber.tag(TAG).d("notifyChatTextMessage from %s in %s", userEntityID, threadEntityId)
        // A null channelId means the chat channel; the id that notifyMessage returns is dropped.
        notifyMessage(context, threadEntityId, channelId ?: SharedPreferenceNotificationUtils.getChatChannelId(), activity)
    }

    /**
     * Shows the thread's unread messages (newest last) under the thread's title, with the chats'
     * summary over them; a tap opens the activity on that thread. The notifications are built off
     * the main thread (NotifyMessageLambda1). Returns the notification id (the thread's id), or -1
     * when the thread or the activity is missing.
     */
    private fun notifyMessage(context: Context, threadId: String, channelId: String, activity: Class<*>? = null): Int {
        // A missing thread returns -1 before anything is launched; NotifyMessageLambda2 fetches
        // the thread again on the IO thread.
        val thread = StorageManager.shared().fetchThreadWithEntityID(threadId) ?: return -1
        // A null activity also returns -1 without launching. The lambda object is cast to the
        // suspend block type, and the coroutine is not awaited, so this method returns before the
        // notification is posted.
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(block = NotifyMessageLambda1(threadId, context, activity ?: return -1, channelId,
            getSoundByChannelId(context, channelId), "bundle_notification_$bundleNotificationId", NotificationManagerCompat.from(context),
            null) as suspend CoroutineScope.() -> Unit)
        // The same id that NotifyMessageLambda3 posts the thread under, so it can be handed to
        // cancelNotification.
        return thread.id.toInt()
    }

    /**
     * Matched in order: the silent channel gets no sound, the chat and payment channels get their
     * stored tones, and any other id gets the system tone.
     */
    private fun getSoundByChannelId(context: Context, channelId: String): Uri? = when (channelId) {
        SharedPreferenceNotificationUtils.getSilentChannelId() -> null
        SharedPreferenceNotificationUtils.getChatChannelId() -> SharedPreferenceNotificationUtils.getChatTone()
        SharedPreferenceNotificationUtils.getPaymentChannelId() -> SharedPreferenceNotificationUtils.getPaymentTone()
        else -> SharedPreferenceNotificationUtils.getSystemTone()
    }

    private fun notifyAppSystemNotification(context: Context, title: String, message: String, notificationId: Int,
                                            resultIntent: Intent, activity: Class<*>? = null): Int =
        notify(context, SharedPreferenceNotificationUtils.getGeneralChannelId(), title, message, notificationId, resultIntent, activity)

    fun notifyMerchantMessage(context: Context, title: String, message: String, botEntityId: String, activity: Class<*>, resultIntent: Intent) {
        // Keyed by the bot's hash, so a newer message from the same bot replaces the older one.
        notify(context, SharedPreferenceNotificationUtils.getChatChannelId(), title, message, botEntityId.hashCode(), resultIntent, activity)
    }

    /**
     * data is the announcement's payload, handed to the home screen under "extra_announcement".
     */
    fun notifyAppAnnouncementMessage(context: Context, title: String, message: String, data: String?): Int {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        intent.putExtra("extra_announcement", data)
        // Post-increment: the current value becomes the id, then the counter moves on by one.
        return notify(context, SharedPreferenceNotificationUtils.getGeneralChannelId(), title, message, bundleNotificationId++, intent, null)
    }

    /**
     * Evaluated only when notificationId is omitted, so only then does the counter advance.
     */
    fun notifyAppPaymentNotification(context: Context, title: String, message: String, notificationId: Int = bundleNotificationId++,
                                     intent: Intent, activityClass: Class<*>? = null): Int =
        notify(context, SharedPreferenceNotificationUtils.getPaymentChannelId(), title, message, notificationId, intent, activityClass)

    fun notifyContactJoinedNorteNixNotification(context: Context, users: List<*>) {
        // Users become display names, other items their toString(), and nulls are dropped; if no
        // names are left, nothing is posted.
        val names = users.mapNotNull { (it as? User)?.let { user -> ChatHelper.getUserDisplayName(user) } ?: it?.toString() }
        if (names.isEmpty()) return
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        notify(context, SharedPreferenceNotificationUtils.getGeneralChannelId(), names.joinToString(", "),
            "joined NorteNix", bundleNotificationId++, intent, null)
    }

    fun notifyAppGeneralMessage(context: Context, title: String, message: String, threadId: String,
                                activity: Class<*>, notificatID: Int = 0): Int {
        val intent = Intent(context, activity).putExtra("threadEntityId", threadId)
        // A value of 0 selects the thread's hash, so one thread keeps replacing a single
        // notification.
        return notify(context, SharedPreferenceNotificationUtils.getGeneralChannelId(), title, message,
            if (notificatID == 0) threadId.hashCode() else notificatID, intent, null)
    }

    fun cancelNotification(applicationContext: Context, notificatID: Int): Unit =
        NotificationManagerCompat.from(applicationContext).cancel(notificatID)

    private fun baseBuilder(context: Context, channelId: String, title: String, message: String) =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_bell)
            .setContentTitle(title)
            .setContentText(message)
            .setSound(getSoundByChannelId(context, channelId))
            .setAutoCancel(true)

    /**
     * Posts one notification whose tap opens resultIntent, with activity (when given) beneath it
     * on the back stack.
     */
    private fun notify(context: Context, channelId: String, title: String, message: String, notificationId: Int,
                       resultIntent: Intent, activity: Class<*>?): Int {
        val stack = TaskStackBuilder.create(context)
        // Pushed first so the activity sits under resultIntent and Back lands on it.
        activity?.let { stack.addNextIntent(Intent(context, it)) }
        stack.addNextIntent(resultIntent)
        val builder = baseBuilder(context, channelId, title, message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(stack.getPendingIntent(notificationId, PENDING_FLAGS))
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
        return notificationId
    }

    /**
     * Apps targeting Android 12 or later must state a PendingIntent's mutability; FLAG_IMMUTABLE
     * does so.
     */
    private const val PENDING_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
}
