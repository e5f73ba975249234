/*
 * Carries a seat plan query: an optional service id, a departure date as a Long and a trip map of
 * arbitrary values. Both departureDate and trip are prefixed in the parcel by a 1 or 0 flag, so a
 * null field reads back as null without consuming further data. The trip map follows its flag with
 * an entry count and then key and value pairs.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class SeatPlanRequest(
    val serviceId: String? = null,
    val departureDate: Long? = null,
    val trip: HashMap<String, Any?>? = null
) : Parcelable {


    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            val count = parcel.readInt()
            val map = HashMap<String, Any?>(count)
            for (idx in 0 until count) {
                // readValue resolves Parcelable values through this class's loader, and each key
                // uses !!, so a null key throws.
                map[parcel.readString()!!] = parcel.readValue(SeatPlanRequest::class.java.classLoader)
            }
            map
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        departureDate?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // Values go through writeValue, which accepts only types Parcel supports and throws a
        // RuntimeException for any other type.
        trip?.let {
            parcel.writeInt(1)
            parcel.writeInt(trip.size)
            trip.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeValue(it.value)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatPlanRequest> {
        override fun createFromParcel(parcel: Parcel): SeatPlanRequest {
            return SeatPlanRequest(parcel)
        }

        override fun newArray(size: Int): Array<SeatPlanRequest?> {
            return arrayOfNulls(size)
        }
    }
}
