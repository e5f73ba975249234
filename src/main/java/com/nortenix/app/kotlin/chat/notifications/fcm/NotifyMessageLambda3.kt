@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.notifications.fcm

import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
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
     * The arity 2 passed to SuspendLambda matches Function2: the scope plus the continuation.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    public external override fun invokeSuspend(result: Result<Any?>): Any?

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
