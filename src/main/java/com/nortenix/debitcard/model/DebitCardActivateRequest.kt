/*
 * Request body for activating a debit card: plain and encrypted card number, expiry, PIN block and
 * card type, all nullable, extending SecurityParams.
 */
package com.nortenix.debitcard.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class DebitCardActivateRequest(
    var debitCardExpiry: String? = null,
    var cardNumber: String? = null,
    var debitCardPinBlock: String? = null,
    var encryptedCardNumber: String? = null,
    var cardType: String? = null
) : SecurityParams()
