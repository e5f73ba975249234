@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.notifications.fcm

import lookup.StringLookup
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Coroutine body used by ChatNotifyUtils.notifyMessage; SuspendLambda is internal to the Kotlin standard library.
internal class NotifyMessageLambda5(continuation: Continuation<Any?>?) : SuspendLambda(
    StringLookup.get(40).let { if (it >= 0) (if (it != 0) 2 else 86) else 1110685824 },
    continuation
), Function2<CoroutineScope, Continuation<Any?>, Any?>
{
    // The arity given to SuspendLambda is 2 only when the lookup result is positive.
    @Suppress("IMPLICIT_CAST_TO_ANY")
    public external override fun invokeSuspend(result: Result<Any?>): Any?

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(e: CoroutineScope, p: Continuation<Any?>): Any?

    companion object
    {
        init {
            System.loadLibrary("dilates")
        }
    }
}
