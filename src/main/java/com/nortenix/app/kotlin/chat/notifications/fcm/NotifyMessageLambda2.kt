/*
 * Second step of the chat notification chain. It reads the thread again, collects every unread
 * message through NotifyMessageLambda4 and the threads holding them through NotifyMessageLambda5.
 * It then passes all of it, with the caller's arguments, to NotifyMessageLambda3. Each step is run
 * by a direct invokeSuspend call with the same result, so none of them suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.notifications.fcm

import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.session.StorageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Coroutine body used by ChatNotifyUtils.notifyMessage; SuspendLambda is internal to the Kotlin standard library.
internal class NotifyMessageLambda2(@JvmField val threadId: String, @JvmField val context: Context, @JvmField val activity: Class<*>, @JvmField val channelId: String, @JvmField val sound: Uri?, @JvmField val bundleNotificationId: String, @JvmField val notificationManagerCompat: NotificationManagerCompat, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /** Reads the thread, every unread message and the threads that hold them, and hands them to NotifyMessageLambda3. */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The thread may have been removed since notifyMessage checked it; in that case nothing is
        // posted.
        val thread = StorageManager.shared().fetchThreadWithEntityID(threadId) ?: return Unit
        // The helper steps return Any?, so their results are cast here without a check.
        val allMessages = NotifyMessageLambda4(null).invokeSuspend(result) as List<Message>
        // Null entries are dropped so that NotifyMessageLambda3 receives a List<Thread>.
        val unreadThreads = (NotifyMessageLambda5(null).invokeSuspend(result) as List<Thread?>).filterNotNull()
        return NotifyMessageLambda3(allMessages, unreadThreads, context, activity, channelId, sound, bundleNotificationId,
            thread, notificationManagerCompat, null).invokeSuspend(result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NotifyMessageLambda2(threadId, context, activity, channelId, sound, bundleNotificationId, notificationManagerCompat, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * Same create-then-run pattern as in NotifyMessageLambda1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as NotifyMessageLambda2).invokeSuspend(Result.success(Unit))
}
