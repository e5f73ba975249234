/*
 * Lists six compile-time string constants with distinct "type_"-prefixed values; because they are
 * const, each value is inlined where it is used.
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

object NorteNixMessageType {
    const val MONEY_TRANSFER = "type_money_transfer"
    const val BILL_PAYMENT = "type_bill_payment"
    const val GIFT_ENVELOPE = "type_gift_envelope"
    const val CHIP_IN = "type_chip_in"
    const val BILL_SPLIT = "type_bill_split"
    const val MOVIE_TICKET = "type_movie_ticket"
}
