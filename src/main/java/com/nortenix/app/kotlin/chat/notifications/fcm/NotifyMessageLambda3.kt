/*
 * Final step of the chat notification chain: it posts the current thread's notification, then the
 * summary for all chats with unread messages. Both share the group key bundleNotificationId, so
 * the system can bundle them. The thread's notification lists up to six of its newest unread
 * messages and opens activity on that thread. The summary counts all unread messages and chats and
 * opens the app's launch screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.notifications.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Coroutine body used by ChatNotifyUtils.notifyMessage; SuspendLambda is internal to the Kotlin standard library.
internal class NotifyMessageLambda3(
    @JvmField val listAllMessages: List<Message>,
    @JvmField val listUnreadThreads: List<Thread>,
    @JvmField val context: Context,
    @JvmField val activity: Class<*>,
    @JvmField val channelId: String,
    @JvmField val sound: Uri?,
    @JvmField val bundleNotificationId: String,
    @JvmField val currentMessageThread: Thread,
    @JvmField val notificationManagerCompat: NotificationManagerCompat,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Posts the current thread's notification (its unread messages, one line each) in the group
     * [bundleNotificationId], then the group's summary: a line for each thread with unread messages.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val thread = currentMessageThread
        // listAllMessages is newest first: the thread's lines are shown oldest first.
        val unread = listAllMessages.filter { it.threadId == thread.id }.reversed()
        // If this thread has no unread message, nothing is posted, not even the summary.
        if (unread.isEmpty()) return Unit
        val group = thread.type != ThreadType.Private1to1
        val lines = unread.map { message ->
            val text = PushMessageHelper.getNotificationText(message)
            if (group) "${ChatHelper.getUserDisplayName(message.sender)}: $text" else text
        }
        // A group without a name falls back to group_name_chat; a 1-to-1 title is the sender of
        // the newest unread message.
        val title = if (group) thread.name ?: context.getString(R.string.group_name_chat)
        else ChatHelper.getUserDisplayName(unread.last().sender)
        val intent = Intent(context, activity).apply {
            // The activity receives the thread's entity ID, not its local id.
            putExtra("threadEntityId", thread.entityID)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val style = NotificationCompat.InboxStyle()
        lines.takeLast(6).forEach { style.addLine(it) }
        // The thread's local id serves as both notification id and request code, so a new message
        // replaces this thread's notification and PendingIntent; it matches what notifyMessage
        // returns.
        val id = thread.id.toInt()
        notificationManagerCompat.notify(id, NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_bell)
            .setContentTitle(title)
            .setContentText(lines.last())
            .setStyle(style)
            .setNumber(unread.size)
            .setSound(sound)
            .setAutoCancel(true)
            .setGroup(bundleNotificationId)
            .setContentIntent(PendingIntent.getActivity(context, id, intent, flags))
            .build())
        // The inbox: one summary line per thread with unread messages, over the group.
        val chats = NotifyMessageLambda6(null).invokeSuspend(result) as Int
        val inbox = NotificationCompat.InboxStyle()
            .setSummaryText("${listAllMessages.size} messages from $chats chats")
        listUnreadThreads.forEach { inbox.addLine(NorteNixNotificationsInboxHelper.getNotificationSummeryLine(it)) }
        // Uses the group key's hash as id, so each message replaces the single summary of its
        // group.
        notificationManagerCompat.notify(bundleNotificationId.hashCode(), NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_bell)
            .setStyle(inbox)
            .setGroup(bundleNotificationId)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0,
                context.packageManager.getLaunchIntentForPackage(context.packageName) ?: intent, flags))
            .build())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NotifyMessageLambda3(listAllMessages, listUnreadThreads, context, activity, channelId, sound, bundleNotificationId, currentMessageThread, notificationManagerCompat, completion as Continuation<Any?>) as Continuation<Unit>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as NotifyMessageLambda3).invokeSuspend(Result.success(Unit))
}
