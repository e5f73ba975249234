/*
 * Reads the threads that hold unread messages for NotifyMessageLambda2, which runs it by a direct
 * invokeSuspend call with a null continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.notifications.fcm

import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import lookup.StringLookup

// Coroutine body used by ChatNotifyUtils.notifyMessage; SuspendLambda is internal to the Kotlin standard library.
internal class NotifyMessageLambda5(continuation: Continuation<Any?>?) : SuspendLambda(
    StringLookup.get(40).let { if (it >= 0) (if (it != 0) 2 else 86) else 1110685824 },
    continuation
), Function2<CoroutineScope, Continuation<Any?>, Any?>
{
    /** The threads that hold unread messages, the latest first. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before reading storage.
        result.getOrThrow()
        // NotifyMessageLambda2 drops any null entries, and NotifyMessageLambda3 writes one summary
        // line per remaining thread, in this order.
        return MyStorageManager.shared().getUnreadThreads()
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NotifyMessageLambda5(completion as Continuation<Any?>) as Continuation<Unit>

    // Creates a fresh instance bound to p and runs it with Result.success(Unit).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(e: CoroutineScope, p: Continuation<Any?>): Any? =
        (create(e, p) as NotifyMessageLambda5).invokeSuspend(Result.success(Unit))
}
