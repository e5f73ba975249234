/*
 * Wraps a chat message for the gift views, reading the envelope id and gift state from its keyed
 * values at construction. The envelope models start null and are filled later by rendering code.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift

import co.weldania.core.dao.Message
import com.nortenix.app.dao.DBGiftEnvelope
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel

data class UIGiftMessage(val message: Message) : UIBaseMessage(message) {

    var giftEnvelopeId: String? = null
    var dbGiftEnvelope: DBGiftEnvelope? = null
    var giftEnvelope: GiftEnvelopeRequestModel? = null
    var giftMessageState: String? = ""

    companion object {
        fun convert(message: Message): UIGiftMessage {
            return UIGiftMessage(message)
        }
    }

    init {
        giftEnvelopeId = message.stringForKey("gift_envelope_id")
        giftMessageState = message.stringForKey("gift_item_state")
    }
}
