/*
 * Derives the bank id and transaction id shown for an IBFT notification.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UIIBFTNotification(val giftNotification: NorteNixNotification) : UIBaseNotification(giftNotification) {
    companion object {
        fun convert(n: NorteNixNotification) = UIIBFTNotification(n)
    }

    /**
     * A non-String value here makes the cast throw.
     */
    var bankId: String? = n.dataMap["sender-bank-IMD"] as String?

    init {
        // Fall back to the bank abbreviation when no IMD is given
        if (bankId.isNullOrBlank()) {
            // After this, bankId is non-null: an absent abbreviation becomes the text "null".
            bankId = n.dataMap["DATA_BANK_ABBREVIATION"].toString()
        }
    }

    var transactionId: String? = dataMap?.get("TRANX_ID")

}
