/*
 * Holds the fields of a request to enable or disable a debit card, with subAction naming which.
 */
package com.nortenix.debitcard.model

data class EnableDisableCardRequest(

    var encryptedCardNumber: String? = null,

    var pinBlock: String? = null,

    var subAction: String? = null,

    var cardType : String? = null

) {
    companion object {
        const val ACTION_DISABLE = "disableDebitCard"
        const val ACTION_ENABLE = "enableDebitCard"
    }
}
