/*
 * Holds four optional strings for a fraud check and lets Android pass them between components as a
 * Parcelable.
 */
package com.nortenix.app.payment.repository.fraud_base

import android.os.Parcel
import android.os.Parcelable

data class FraudParams(
    var fraudOTP: String? = null,
    var transactionId: String? = null,
    var fraudSubAction: String? = null,
    var bankToken: String? = null
) : Parcelable {

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back by position, so
     * adding or reordering a field means changing both methods alike.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fraudOTP)
        parcel.writeString(transactionId)
        parcel.writeString(fraudSubAction)
        parcel.writeString(bankToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FraudParams> {
            override fun createFromParcel(parcel: Parcel): FraudParams {
                // Null fields survive the round trip, since writeString accepts null and
                // readString returns it.
                return FraudParams(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FraudParams?> {
                return arrayOfNulls(size)
            }
        }
    }

}
