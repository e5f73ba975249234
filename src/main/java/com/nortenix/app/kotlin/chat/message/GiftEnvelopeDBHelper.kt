/*
 * Starts a background load of a gift envelope and hands back a LiveData that receives the result
 * later, reading either the local store or the back end. Each call makes its own scope on the IO
 * dispatcher, launches one coroutine and returns the LiveData at once. Observers get nothing until
 * the coroutine posts.
 */
package com.nortenix.app.kotlin.chat.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.activity.Event
import com.nortenix.common.activity.EventOptional

object GiftEnvelopeDBHelper {

    private val TAG = javaClass.simpleName

    @Suppress("UNCHECKED_CAST")
    fun getGiftEnvelopeLocalLiveData(giftEnvelopeId: String?): LiveData<EventOptional<GiftEnvelopeRequestModel>> {
        val liveData = MutableLiveData<EventOptional<GiftEnvelopeRequestModel>>()
        // The coroutine body is a SuspendLambda instance cast to the launch block's type; launch
        // builds the running copy from it through create.
        CoroutineScope(Dispatchers.IO).launch(
            block = GiftEnvelopeDBHelperGiftEnvelopeLocalLiveData(giftEnvelopeId.orEmpty(), liveData, null)
                as suspend CoroutineScope.() -> Unit
        )
        return liveData
    }

    @Suppress("UNCHECKED_CAST")
    fun getGiftByNetworkLiveData(giftMessage: UIGiftMessage): LiveData<Event<GiftEnvelopeRequestModel>> {
        val liveData = MutableLiveData<Event<GiftEnvelopeRequestModel>>()
        CoroutineScope(Dispatchers.IO).launch(
            block = GiftEnvelopeDBHelperGiftByNetworkLiveData(giftMessage, liveData, null)
                as suspend CoroutineScope.() -> Unit
        )
        return liveData
    }

}
