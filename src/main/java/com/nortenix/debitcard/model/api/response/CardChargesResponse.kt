/*
 * Card charges response: the charges list is required, while currency defaults to null.
 */
package com.nortenix.debitcard.model.api.response

import com.nortenix.debitcard.model.CardCharges

data class CardChargesResponse(
    var cardchargeslist: List<CardCharges>,
    var currency: String? = null,
)
