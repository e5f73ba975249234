/*
 * Carries a bus service's id, display name and optional logo URL, and writes them to and reads
 * them from a Parcel in that fixed order.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class BusTicketServiceModel(
    val serviceId: String,
    val serviceName: String,
    val logoUrl: String?
) : Parcelable {
    /**
     * Id and name are asserted non-null, so a parcel holding null for either throws while it is
     * being read. The logo may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeString(serviceName)
        parcel.writeString(logoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BusTicketServiceModel> {
        override fun createFromParcel(parcel: Parcel): BusTicketServiceModel {
            return BusTicketServiceModel(parcel)
        }

        override fun newArray(size: Int): Array<BusTicketServiceModel?> {
            return arrayOfNulls(size)
        }
    }

}
