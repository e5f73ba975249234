/*
 * Holds passenger details keyed by string and lets the map and each entry pass through an Android
 * Parcel. The outer writeToParcel writes the entry count, then each key followed by that entry's
 * own fields, and the parcel constructor reads them back in exactly that order, so the two must
 * change together. Each PassengerDetails writes five strings in a fixed order; only the mobile
 * number and email may be null.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class ListPassengerDetails(
    val list: Map<String, PassengerDetails> = emptyMap()
): Parcelable {
    data class PassengerDetails(
        val seatID: String,
        val fullname: String,
        val cnicNumber: String,
        var mobileNumebr: String?,
        var emaildID: String?
    ) : Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them; the first three use !!, so a
         * null there throws NullPointerException.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(seatID)
            parcel.writeString(fullname)
            parcel.writeString(cnicNumber)
            parcel.writeString(mobileNumebr)
            parcel.writeString(emaildID)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PassengerDetails> {
            override fun createFromParcel(parcel: Parcel): PassengerDetails {
                return PassengerDetails(parcel)
            }

            override fun newArray(size: Int): Array<PassengerDetails?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Reads the entry count followed by each key and its passenger details
    constructor(parcel: Parcel) : this(
        kotlin.run {
            val count = parcel.readInt()
            // The count sizes the map up front, and LinkedHashMap keeps entries in the order they
            // were written, which is the source map's iteration order.
            val map = LinkedHashMap<String, PassengerDetails>(count)
            for (idx in 0 until count) {
                val key = parcel.readString()!!
                val value = PassengerDetails.createFromParcel(parcel)
                map[key] = value
            }
            map
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(list.size)
            list.entries.forEach {
                writeString(it.key)
                // Entries are written inline without a class name, so the reader must call
                // PassengerDetails.createFromParcel directly rather than a generic readParcelable.
                it.value.writeToParcel(parcel = this, flags = flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListPassengerDetails> {
        override fun createFromParcel(parcel: Parcel): ListPassengerDetails {
            return ListPassengerDetails(parcel)
        }

        override fun newArray(size: Int): Array<ListPassengerDetails?> {
            return arrayOfNulls(size)
        }
    }
}
