/*
 * Wraps a gift notification, reading its envelope fields once at construction.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel

data class UIGiftNotification(val giftNotification: NorteNixNotification) : UIBaseNotification(giftNotification) {
    companion object {
        fun convert(n: NorteNixNotification) = UIGiftNotification(n)
    }

    var giftEnvelopeRequestModel: GiftEnvelopeRequestModel? = n.giftEnvelopeRequestModel
    /**
     * A missing key yields the text "null", since toString runs on a nullable value.
     */
    var giftEnvelopeId: String = this.n.dataMap["DATA_GIFT_ENVELOPE_ID"].toString()
}
