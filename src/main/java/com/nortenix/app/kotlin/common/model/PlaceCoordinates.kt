/*
 * Carries a latitude and longitude, both kept as nullable strings rather than numbers, and parcels
 * them as two strings, lat first, then lng.
 */
package com.nortenix.app.kotlin.common.model

import android.os.Parcel
import android.os.Parcelable

data class PlaceCoordinates(var lat: String? = null,
                            var lng: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // If these writes are swapped without also swapping the reads in createFromParcel,
        // latitude and longitude are exchanged with no error.
        parcel.writeString(lat)
        parcel.writeString(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceCoordinates> {
        override fun createFromParcel(parcel: Parcel): PlaceCoordinates {
            return PlaceCoordinates(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlaceCoordinates?> {
            return arrayOfNulls(size)
        }
    }
}
