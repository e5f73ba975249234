/*
 * Carries a cancellation charge and an optional booking id. Both are parcelled as a double
 * followed by a string.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class CancellationFeesResponse(
    val charges: Double = 0.0,
    val bookingId: String? = null
) : Parcelable {
    /**
     * Reads the charge before the booking id, matching the order used in writeToParcel. A
     * primitive double needs no null marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(charges)
        parcel.writeString(bookingId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancellationFeesResponse> {
        override fun createFromParcel(parcel: Parcel): CancellationFeesResponse {
            return CancellationFeesResponse(parcel)
        }

        override fun newArray(size: Int): Array<CancellationFeesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
