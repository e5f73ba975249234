/*
 * Parcelable reorder request with encrypted card number, mobile number, codFlag, card type and
 * subAction, all nullable, also extending SecurityParams.
 */
package com.nortenix.debitcard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DebitCardReorderRequest(
    var encryptedCardNumber: String? = null,
    var mobileNumber: String? = null,
    var codFlag: String? = null,
    var cardType: String? = null,
    var subAction: String? = null
) : SecurityParams(), Parcelable
