/*
 * Holds trip search criteria (route ids, departure date, amenity flags, seat count and price
 * range) and lets it travel between Android components as a Parcelable. writeToParcel writes the
 * three strings directly. For each nullable scalar it writes a presence int, then the value when
 * one is present. The private Parcel constructor reads the fields back in that same order, so any
 * field added or reordered must change both places together. CREATOR is how the platform rebuilds
 * instances.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class TripsRequest(
    var serviceId: String? = null,
    val departureId: String? = null,
    var arrivalId: String? = null,
    val departureDate: Long? = 0L,
    val hasWifi: Boolean? = false,
    val hasLuxury: Boolean? = false,
    val hasMultimedia: Boolean? = false,
    val hasAirCondition: Boolean? = false,
    val requiredSeats: Int? = 1,
    val price_from: Float? = 0f,
    val price_to: Float? = 10000f
) : Parcelable {
    /**
     * Each positional argument consumes the Parcel in writeToParcel's order, and a leading
     * presence int of 0 turns the field into null without reading a value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // Booleans arrive as ints, so a stored 1 gives true and 0 gives false.
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readFloat()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readFloat()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeString(departureId)
        parcel.writeString(arrivalId)
        // The marker keeps null distinct from a real value: a null date writes only 0, while 5000L
        // writes 1 and then 5000.
        if (departureDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(departureDate)
        }
        if (hasWifi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, hasWifi = false writes 1 (present) and then 0 (false), two ints in
            // total.
            parcel.writeInt(if (hasWifi) 1 else 0)
        }
        if (hasLuxury == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasLuxury) 1 else 0)
        }
        if (hasMultimedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMultimedia) 1 else 0)
        }
        if (hasAirCondition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasAirCondition) 1 else 0)
        }
        if (requiredSeats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requiredSeats)
        }
        if (price_from == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(price_from)
        }
        if (price_to == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(price_to)
        }
    }

    /**
     * Returns 0 because only strings and primitives are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripsRequest> {
        override fun createFromParcel(parcel: Parcel): TripsRequest {
            return TripsRequest(parcel)
        }

        /**
         * Slots start null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<TripsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
