package com.nortenix.app.kotlin.chat.message

import androidx.lifecycle.LiveData
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.common.activity.Event
import com.nortenix.common.activity.EventOptional

object GiftEnvelopeDBHelper {

    private val TAG = javaClass.simpleName

    /**
     * Local lookup by envelope id. The id may be null, and the result is wrapped in EventOptional.
     */
    external fun getGiftEnvelopeLocalLiveData(giftEnvelopeId: String?): LiveData<EventOptional<GiftEnvelopeRequestModel>>

    /**
     * Network lookup for the given gift message.
     */
    external fun getGiftByNetworkLiveData(giftMessage: UIGiftMessage): LiveData<Event<GiftEnvelopeRequestModel>>

    init { System.loadLibrary("dilates") }
}
