/*
 * Holds a latitude and longitude as strings plus an optional query, and makes them Parcelable so
 * Android can pass them between components.
 */
package com.nortenix.app.kotlin.settings.privacy.address.model

import android.os.Parcel
import android.os.Parcelable

data class LocationRequestModel(
    val latitude: String,
    val longitude: String,
    val query: String? = null) : Parcelable {

    /**
     * createFromParcel reads latitude, longitude and query in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(query)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationRequestModel> =
            object : Parcelable.Creator<LocationRequestModel> {
                // The !! throws if null was written for latitude or longitude, while query may
                // come back null.
                override fun createFromParcel(parcel: Parcel): LocationRequestModel =
                    LocationRequestModel(parcel.readString()!!, parcel.readString()!!, parcel.readString())

                override fun newArray(size: Int): Array<LocationRequestModel?> =
                    arrayOfNulls(size)
            }
    }
}
