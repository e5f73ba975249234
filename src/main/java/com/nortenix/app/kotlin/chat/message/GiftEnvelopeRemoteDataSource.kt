package com.nortenix.app.kotlin.chat.message

import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import org.koin.core.KoinComponent
import org.koin.core.inject

object GiftEnvelopeRemoteDataSource : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, not when the object initializes.
     */
    private val giftEnvelopeRepository: GiftEnvelopeRepository by inject()

    /** The envelope from the back end, signed in as the user; null when it can't be had. */
    fun getGiftById(giftID: String): GiftEnvelopeRequestModel? =
        giftEnvelopeRepository.getGiftEnvelope(giftID, CommonSharedPrefUtils.getUserAccessToken()).data

}
