/*
 * Describes a route by id, name and an optional list of service ids, and passes it through a
 * Parcel by writing id, name and the list in that order and reading them back in the same order.
 */
package com.nortenix.busticketing.model

import android.os.Parcel
import android.os.Parcelable

data class RoutesResponse(
    val id: String,
    val name: String,
    val serviceIds: List<String>?
) : Parcelable {
    /**
     * id and name use !!, so a null there throws; createStringArrayList yields null when a null
     * list was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(serviceIds);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoutesResponse> {
        override fun createFromParcel(parcel: Parcel): RoutesResponse {
            return RoutesResponse(parcel)
        }

        override fun newArray(size: Int): Array<RoutesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
