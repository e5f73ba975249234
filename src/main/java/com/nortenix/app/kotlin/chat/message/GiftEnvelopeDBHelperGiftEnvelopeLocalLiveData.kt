/*
 * Coroutine body for the local gift load: it reads the stored envelope by id and posts it wrapped
 * in an EventOptional, which also covers the not-found case. As with the network variant, launch
 * makes a fresh instance through create and invokeSuspend finishes in one pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.message

import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.activity.EventOptional
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class GiftEnvelopeDBHelperGiftEnvelopeLocalLiveData(
    val giftEnvelopeId: String,
    val liveData: MutableLiveData<EventOptional<GiftEnvelopeRequestModel>>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        GiftEnvelopeDBHelperGiftEnvelopeLocalLiveData(giftEnvelopeId, liveData, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as GiftEnvelopeDBHelperGiftEnvelopeLocalLiveData).invokeSuspend(Result.success(Unit))

    /** The stored envelope, or none. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // postValue is used because this runs on an IO thread; setValue off the main thread would
        // throw.
        liveData.postValue(EventOptional(GiftEnvelopeLocalDataSource.getGiftById(giftEnvelopeId)))
        return Unit
    }

}
