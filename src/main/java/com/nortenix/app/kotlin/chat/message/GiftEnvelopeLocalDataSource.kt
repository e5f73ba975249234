package com.nortenix.app.kotlin.chat.message

import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel

object GiftEnvelopeLocalDataSource {

    /**
     * Both the id and the returned model may be null.
     */
    external fun getGiftById(giftEnvelopeId: String?): GiftEnvelopeRequestModel?

    init { System.loadLibrary("dilates") }
}
