/*
 * Holds an optional bill amount and due date and parcels them, guarding the nullable Double with a
 * presence flag because writeDouble only takes a plain double.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

data class PostPaidBillResponse(
    val amount: Double? = null,
    val dueDate: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )

    /**
     * Writes 1 then the amount when present, or just 0, followed by the due date; for example 42.5
     * becomes 1, 42.5, then the date string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(dueDate)
    }

    companion object CREATOR : Parcelable.Creator<PostPaidBillResponse> {
        override fun createFromParcel(parcel: Parcel): PostPaidBillResponse {
            return PostPaidBillResponse(parcel)
        }

        override fun newArray(size: Int): Array<PostPaidBillResponse?> {
            return arrayOfNulls(size)
        }
    }


}
