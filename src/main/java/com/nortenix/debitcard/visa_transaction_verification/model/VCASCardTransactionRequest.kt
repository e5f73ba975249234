/*
 * Carries vcasStepUpId, pinBlock and a nullable accept decision through a Parcel. The two strings
 * come first, then the Boolean behind a presence flag, and reading must keep this exact order.
 */
package com.nortenix.debitcard.visa_transaction_verification.model

import android.os.Parcel
import android.os.Parcelable

data class VCASCardTransactionRequest(
    var vcasStepUpId: String?,
    var pinBlock: String?,
    var isTxnAccepted: Boolean?
) : Parcelable {
    /**
     * Arguments evaluate left to right: both strings, then the flag int, then the value int. Null
     * is stored as 0, true as 1 then 1, and false as 1 then 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vcasStepUpId)
        parcel.writeString(pinBlock)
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

    companion object CREATOR : Parcelable.Creator<VCASCardTransactionRequest> {
        override fun createFromParcel(parcel: Parcel): VCASCardTransactionRequest {
            return VCASCardTransactionRequest(parcel)
        }

        override fun newArray(size: Int): Array<VCASCardTransactionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
