/*
 * Response data whose string fields default to null and can be omitted; the debit card list must
 * always be passed in.
 */
package com.nortenix.debitcard.model.api.response

import com.nortenix.debitcard.model.DebitCard

data class CVVResponse(
    var userId: String? = null,
    var walletMpinData: String? = null,
    var cardType: String? = null,
    var encryptedCardNumber: String? = null,
    var encryptedCVVTwo: String? = null,
    var cardList: List<DebitCard>
)
