/*
 * Coroutine body for the network gift load: it fetches the envelope named by the message, saves it
 * as JSON with the message's entity id, updates the message's gift state, then posts it in an
 * Event. launch calls create with its own completion to make a fresh instance, and invokeSuspend
 * runs through in one pass without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.kotlin.chat.message

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.nortenix.app.dao.DBGiftEnvelope
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.activity.Event
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class GiftEnvelopeDBHelperGiftByNetworkLiveData(
    val giftMessage: UIGiftMessage,
    val liveData: MutableLiveData<Event<GiftEnvelopeRequestModel>>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        GiftEnvelopeDBHelperGiftByNetworkLiveData(giftMessage, liveData, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as GiftEnvelopeDBHelperGiftByNetworkLiveData).invokeSuspend(Result.success(Unit))

    /**
     * The envelope from the back end: kept in the store under its id (with the message that
     * carries it), the message's gift state updated, then handed on. A failed fetch hands on
     * nothing.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows if the coroutine was resumed with a failure; on the first resume it holds Unit.
        result.getOrThrow()
        // No envelope id, or no envelope from the back end, ends the coroutine with nothing saved
        // or posted.
        val id = giftMessage.giftEnvelopeId ?: return Unit
        val model = GiftEnvelopeRemoteDataSource.getGiftById(id) ?: return Unit
        NorteNixStorageManager.shared().saveGiftEnvelope(DBGiftEnvelope().apply {
            envelopeId = id
            value = Gson().toJson(model)
            messageEntityID = giftMessage.message.entityID
        })
        ChatHelper.updateGiftStateInMessage(model, giftMessage.message)
        // By the time observers get this event, the envelope is already saved and the message
        // updated; postValue delivers it on the main thread.
        liveData.postValue(Event(model))
        return Unit
    }

}
