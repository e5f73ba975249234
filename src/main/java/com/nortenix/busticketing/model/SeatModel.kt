/*
 * Describes one seat: row, id, price and optional state and class enums, passed through a Parcel.
 * writeToParcel writes row and id, then for each enum a 1 or 0 presence flag followed by the
 * constant's name only when present, then the price, and the parcel constructor reads the same
 * sequence back.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class SeatModel(
    var row: String?,
    val id: String,
    var status: SeatState?, val seatClass: SeatClass?,
    val price: Double
) : Parcelable {
    /**
     * valueOf throws IllegalArgumentException if a stored name matches no constant, so renaming a
     * constant breaks reading parcels that hold the old name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else SeatState.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else SeatClass.valueOf(parcel.readString()!!),
        parcel.readDouble()
    ) {
    }

    /**
     * Constants are stored in parcels by name, not by ordinal.
     */
    enum class SeatState {
        RESERVED_MALE,
        RESERVED_FEMALE,
        UNAVAILABLE,
        AVAILABLE_ANY,
        AVAILABLE_MALE,
        AVAILABLE_FEMALE,
        SELECTED
    }

    enum class SeatClass {
        FIRST_CLASS,
        SECOND_CLASS,
        THIRD_CLASS,
        NOT_AVAILABLE
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(row)
        parcel.writeString(id)
        // For example, AVAILABLE_MALE writes 1 then the string "AVAILABLE_MALE", while null writes
        // only 0 and no string.
        status?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        seatClass?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeDouble(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatModel> {
        override fun createFromParcel(parcel: Parcel): SeatModel {
            return SeatModel(parcel)
        }

        override fun newArray(size: Int): Array<SeatModel?> {
            return arrayOfNulls(size)
        }
    }
}
