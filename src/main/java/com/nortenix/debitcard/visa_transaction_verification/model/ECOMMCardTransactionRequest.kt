/*
 * Carries a tracking id and a nullable accept decision through a Parcel. The string is written
 * first and the flagged Boolean second, and the reading constructor must keep that order.
 */
package com.nortenix.debitcard.visa_transaction_verification.model

import android.os.Parcel
import android.os.Parcelable

data class ECOMMCardTransactionRequest(
    var ecommTxnTrackingId: String?,
    var isTxnAccepted: Boolean?
) : Parcelable {
    /**
     * Arguments evaluate left to right, so the flag int is read before the value int. Null is
     * stored as 0, true as 1 then 1, and false as 1 then 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ecommTxnTrackingId)
        // a leading 0/1 flag marks whether the nullable value follows
        val accepted = isTxnAccepted
        if (accepted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (accepted) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECOMMCardTransactionRequest> {
        override fun createFromParcel(parcel: Parcel): ECOMMCardTransactionRequest {
            return ECOMMCardTransactionRequest(parcel)
        }

        override fun newArray(size: Int): Array<ECOMMCardTransactionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
