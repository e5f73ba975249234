/*
 * Carries an encrypted card number and a new PIN block for a PIN change, with a flag to unblock
 * the card as well, and can be passed between Android components as a Parcelable. The parcel is
 * read back by position, so writeToParcel and createFromParcel must use the same field order.
 */
package com.nortenix.debitcard.model

import android.os.Parcel
import android.os.Parcelable

data class ChangeDebitPinRequest(
    var encryptedCardNumber: String? = null,
    var newDebitCardPinBlock: String? = null,
    var isUnBlockDebitCard: Boolean = false,
    var cardType: String? = ""
) : SecurityParams(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encryptedCardNumber)
        parcel.writeString(newDebitCardPinBlock)
        // Stores the flag as 1 or 0, and createFromParcel treats any value other than zero as
        // true.
        parcel.writeInt(if (isUnBlockDebitCard) 1 else 0)
        parcel.writeString(cardType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangeDebitPinRequest> {
            override fun createFromParcel(parcel: Parcel): ChangeDebitPinRequest {
                // Reads the values in the same order writeToParcel wrote them.
                return ChangeDebitPinRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChangeDebitPinRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
