/*
 * Parcelable record with the same fields and Parcel layout as ECOMMData. It holds strings for id,
 * merchant and date, and nullable Longs for amount, time and timeout. Each Long is preceded by a
 * presence int, and the constructor reads everything in the order writeToParcel writes it.
 */
package com.nortenix.debitcard.visa_transaction_verification.model

import android.os.Parcel
import android.os.Parcelable

data class VCASData(
    var transactionId: String? = "",
    var merchantName: String? = "0",
    var transactionAmount: Long? = 0L,
    var date: String? = "",
    var time: Long? = 0L,
    var timeOut: Long? = 0L
) : Parcelable {
    /**
     * Each conditional reads its presence int and then a long only when the flag is nonzero. This
     * way an absent value consumes no long and the following string stays aligned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(merchantName)
        // each nullable Long is preceded by a 0/1 presence flag
        val amount = transactionAmount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, an amount of 250 becomes int 1 then long 250, while null becomes just
            // int 0.
            parcel.writeLong(amount)
        }
        parcel.writeString(date)
        val txnTime = time
        if (txnTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(txnTime)
        }
        val txnTimeOut = timeOut
        if (txnTimeOut == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(txnTimeOut)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VCASData> {
        override fun createFromParcel(parcel: Parcel): VCASData {
            return VCASData(parcel)
        }

        override fun newArray(size: Int): Array<VCASData?> {
            return arrayOfNulls(size)
        }
    }
}
