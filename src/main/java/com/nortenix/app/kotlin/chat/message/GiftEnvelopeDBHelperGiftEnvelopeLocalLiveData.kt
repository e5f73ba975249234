@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.message

import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.activity.EventOptional
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for the local lookup, with arity 2 for invoke. The id is non-null here, although
 * the helper's parameter accepts null.
 */
class GiftEnvelopeDBHelperGiftEnvelopeLocalLiveData(
    val giftEnvelopeId: String,
    val liveData: MutableLiveData<EventOptional<GiftEnvelopeRequestModel>>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING")
    external override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    init { System.loadLibrary("dilates") }
}
