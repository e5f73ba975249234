/*
 * Wraps one caption string so it can travel through a Parcel, written as a single string and read
 * back from the same slot.
 */
package com.nortenix.app.scopestorage.model

import android.os.Parcel
import android.os.Parcelable

data class Caption(
    val caption: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Caption> {
        override fun createFromParcel( parcel: Parcel ): Caption {
            // Throws if the parcel yields a null string, since caption is non-null.
            return Caption(parcel.readString()!!)
        }

        override fun newArray( size: Int ): Array<Caption?> {
            return arrayOfNulls( size )
        }
    }
}
