package com.nortenix.app.kotlin.chat.message

import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import org.koin.core.KoinComponent
import org.koin.core.inject

object GiftEnvelopeRemoteDataSource : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, not when the object initializes.
     */
    private val giftEnvelopeRepository: GiftEnvelopeRepository by inject()

    external fun getGiftById(giftID: String): GiftEnvelopeRequestModel?

    init { System.loadLibrary("dilates") }
}
