/*
 * Holds a card transaction's id, status, type and date, mapped to JSON keys for Gson and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle
 * fields in the same order: id, then the status flag and name, then type, then date.
 */
package com.nortenix.app.payment.debit_cards.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class VerifyCardTransactionStatus(
    @SerializedName("transactionId")
    val transactionId: String?,
    @SerializedName("status")
    val status: TransactionStatus?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("date")
    val date: Date?
) : Parcelable {
    /**
     * An object built with no arguments starts as PENDING, with id, type and date null.
     */
    constructor() : this(null, TransactionStatus.PENDING, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(transactionId)
            // A 0/1 flag goes before the status name so that a null status survives the parcel
            // round trip.
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(status.name)
            }
            writeString(type)
            writeSerializable(date)
        }
    }

    companion object CREATOR : Parcelable.Creator<VerifyCardTransactionStatus> {
        override fun createFromParcel(parcel: Parcel): VerifyCardTransactionStatus {
            // Reads fields in writeToParcel's order; an unknown status name makes valueOf throw
            // IllegalArgumentException.
            return VerifyCardTransactionStatus(
                parcel.readString(),
                if (parcel.readInt() == 0) null else TransactionStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<VerifyCardTransactionStatus?> {
            return arrayOfNulls(size)
        }
    }
}
