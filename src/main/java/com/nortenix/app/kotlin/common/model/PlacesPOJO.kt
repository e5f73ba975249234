/*
 * Holds a list of nearby places and a status string, and parcels the list by hand. Each
 * NearByPlaces writes and reads itself, so the list can be rebuilt only by reading back exactly
 * the count that was written.
 */
package com.nortenix.app.kotlin.common.model

import android.os.Parcel
import android.os.Parcelable

data class PlacesPOJO(val results: List<NearByPlaces>? = null, var status: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the list size, then each place
        if (results == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(results.size)
            for (nearPlaces in results) {
                nearPlaces.writeToParcel(parcel, flags)
            }
        }
        // Status comes after the whole list, so it can be read only after every place has been
        // read.
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlacesPOJO> {
        override fun createFromParcel(parcel: Parcel): PlacesPOJO {
            return PlacesPOJO(
                    if (parcel.readInt() == 0) {
                        null
                    }
                    else {
                        // For example, a flag of 1 followed by 3 makes the loop call
                        // NearByPlaces.createFromParcel three times before status is read.
                        val size = parcel.readInt()
                        val results = ArrayList<NearByPlaces>(size)
                        for (i in 0 until size) {
                            results.add(NearByPlaces.CREATOR.createFromParcel(parcel))
                        }
                        results
                    },
                    parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<PlacesPOJO?> {
            return arrayOfNulls(size)
        }
    }
}
