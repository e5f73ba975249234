/*
 * Wraps a gift envelope model for display; only an envelope state equal to CLAIMED sets
 * TYPE_CLAIMED, and otherwise TYPE_NOT_OPEN stays.
 */
package com.nortenix.app.kotlin.gift.model

open class UiGiftEnvelopeRequest(val giftEnvelopeRequestModel: GiftEnvelopeRequestModel) {

    var type: GiftType = GiftType.TYPE_NOT_OPEN

    enum class GiftType {
        TYPE_NOT_OPEN,
        TYPE_CLAIMED
    }

    init {
        this.type = if (this.giftEnvelopeRequestModel.envelopeState == "CLAIMED") GiftType.TYPE_CLAIMED else type
    }
}
