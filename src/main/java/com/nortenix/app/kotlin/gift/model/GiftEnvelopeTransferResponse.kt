/*
 * Carries the envelope and transaction IDs a transfer returns; either may be null.
 */
package com.nortenix.app.kotlin.gift.model

import com.google.gson.annotations.SerializedName

data class GiftEnvelopeTransferResponse(
    @field:SerializedName("giftEnvelopeId")
    val giftEnvelopeId: String?,
    @field:SerializedName("transactionId")
    val transactionId: String?
)
