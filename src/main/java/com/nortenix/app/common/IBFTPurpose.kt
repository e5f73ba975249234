/*
 * A Parcelable pair of an id and a purpose text, written and read by hand.
 */
package com.nortenix.app.common

import android.os.Parcel
import android.os.Parcelable

data class IBFTPurpose(
    val id : String,
    val purpose : String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<IBFTPurpose> {
        override fun createFromParcel(parcel: Parcel): IBFTPurpose {
            // Fields are read in the same order that writeToParcel writes them; a null string here
            // throws.
            return IBFTPurpose(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IBFTPurpose?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(purpose)
    }
}
