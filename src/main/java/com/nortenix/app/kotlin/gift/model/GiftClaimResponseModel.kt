/*
 * Carries one gift payment claim's details as mutable properties, null where no value was set.
 * Serializable lets the whole object go through Java object serialization.
 */
package com.nortenix.app.kotlin.gift.model

import java.io.Serializable

class GiftClaimResponseModel : Serializable {

    var primary: Boolean? = null

    /**
     * Non-null with default 0.0f, so an unset amount reads as zero.
     */
    var transactionAmount: Float = 0.0f

    var giftEnvelopeMessageType: String? = null

    var destinationAccountNumber: String? = null

    var paymentRequestId: String? = null

    var convenienceCharges: Float = 0.0f

    var voiceNoteId: String? = null

    var senderId: String? = null

    var paymentDate: Long = 0

    var quickbloxId: String? = null

    var destinationName: String? = null

    var envelopeThemeId: String? = null

    var walletAccountNumber: String? = null

    var bank: String? = null

    var transactionId: String? = null

    var messageText: String? = null

    var senderName: String? = null

    var destinationId: String? = null

}
