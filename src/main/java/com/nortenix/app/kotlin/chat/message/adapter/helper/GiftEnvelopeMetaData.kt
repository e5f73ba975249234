/*
 * String keys for a gift envelope's id and state.
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

object GiftEnvelopeMetaData {

    const val ID = "gift_envelope_id"

    const val STATE = "gift_item_state"

}
