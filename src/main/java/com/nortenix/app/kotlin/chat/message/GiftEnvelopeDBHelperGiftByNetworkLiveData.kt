@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.message

import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.activity.Event
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for the network lookup. Arity 2 matches invoke's (CoroutineScope, Continuation)
 * pair. The body keeps the gift message and the liveData that receives the Event-wrapped result.
 */
class GiftEnvelopeDBHelperGiftByNetworkLiveData(
    val giftMessage: UIGiftMessage,
    val liveData: MutableLiveData<Event<GiftEnvelopeRequestModel>>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING")
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    init { System.loadLibrary("dilates") }
}
