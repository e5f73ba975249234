/*
 * Parcelable request for blocking a card, holding only a PIN block and an encrypted card number.
 */
package com.nortenix.debitcard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DebitCardBlockRequest(
    var pinBlock: String? = null,
    var encryptedCardNumber: String? = null
) : Parcelable
