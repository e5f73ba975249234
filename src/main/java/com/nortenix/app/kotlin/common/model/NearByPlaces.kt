/*
 * Holds one nearby-place result and makes it Parcelable by hand. writeToParcel writes the
 * geometry, three strings, the plus code and the type list in a fixed order, and createFromParcel
 * reads them back in exactly that order, handing the nested objects to the Geometry and PlusCode
 * creators.
 */
package com.nortenix.app.kotlin.common.model

import android.os.Parcel
import android.os.Parcelable

data class NearByPlaces(var geometry: Geometry? = null,
                        var vicinity: String?,
                        var name: String? = null,
                        val place_id: String? = null,
                        val plus_code: PlusCode? = null,
                        val types: List<String>? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // geometry is a var, so Kotlin cannot smart-cast it after the null check, and the !! below
        // restates that check.
        if (geometry == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            geometry!!.writeToParcel(parcel, flags)
        }

        // Strings need no presence flag because writeString records null itself and readString
        // returns it as null.
        parcel.writeString(vicinity)
        parcel.writeString(name)
        parcel.writeString(place_id)
        if (plus_code == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            plus_code.writeToParcel(parcel, flags)
        }

        // A null list comes back as null, because createStringArrayList returns null for what
        // writeStringList writes for a null list.
        parcel.writeStringList(types)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NearByPlaces> {
        override fun createFromParcel(parcel: Parcel): NearByPlaces {
            return NearByPlaces(
                    if (parcel.readInt() == 0) {
                        null
                    }
                    else {
                        Geometry.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    }
                    else {
                        PlusCode.CREATOR.createFromParcel(parcel)
                    },
                    parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<NearByPlaces?> {
            return arrayOfNulls(size)
        }
    }

}
