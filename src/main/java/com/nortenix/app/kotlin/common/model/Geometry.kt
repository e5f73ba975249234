/*
 * Holds an optional PlaceCoordinates and carries it through an Android Parcel. createFromParcel
 * must read fields in the same order writeToParcel wrote them, or every later read in the parcel
 * is misaligned.
 */
package com.nortenix.app.kotlin.common.model

import android.os.Parcel
import android.os.Parcelable

data class Geometry(val location: PlaceCoordinates? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether a location follows
        if (location == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Geometry> {
        override fun createFromParcel(parcel: Parcel): Geometry {
            return Geometry(
                    if (parcel.readInt() == 0) {
                        null
                    }
                    else {
                        PlaceCoordinates.CREATOR.createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<Geometry?> {
            return arrayOfNulls(size)
        }
    }
}
