/*
 * First step of the chat notification chain that ChatNotifyUtils.notifyMessage launches on
 * Dispatchers.IO. It puts the chat channel in place of a null channelId and runs
 * NotifyMessageLambda2 at once by calling its invokeSuspend, so the whole chain runs on one thread
 * without suspending. The file-level suppressions let the class reach and override SuspendLambda's
 * internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.notifications.fcm

import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.nortenix.app.utils.SharedPreferenceNotificationUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Coroutine body used by ChatNotifyUtils.notifyMessage; SuspendLambda is internal to the Kotlin standard library.
internal class NotifyMessageLambda1(
    @JvmField val threadId: String,
    @JvmField val context: Context,
    @JvmField val activity: Class<*>,
    @JvmField val channelId: String?,
    @JvmField val sound: Uri?,
    @JvmField val bundleNotificationId: String,
    @JvmField val notificationManagerCompat: NotificationManagerCompat,
    continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /** The thread's notification on [channelId], or on the chat channel when none is named. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows when the coroutine was resumed with a failure; launch resumes it with success,
        // so the chain goes on.
        result.getOrThrow()
        // No channel named: the chat channel's.
        return NotifyMessageLambda2(threadId, context, activity, channelId ?: SharedPreferenceNotificationUtils.getChatChannelId(),
            sound, bundleNotificationId, notificationManagerCompat, null).invokeSuspend(result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NotifyMessageLambda1(threadId, context, activity, channelId, sound, bundleNotificationId, notificationManagerCompat, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * Builds a fresh instance bound to the caller's continuation and runs it with
     * Result.success(Unit).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as NotifyMessageLambda1).invokeSuspend(Result.success(Unit))
}
