/*
 * Holds an optional key and value pair of bundle details and carries it in a Parcel; both strings
 * are written and read in key-then-value order, and nulls survive the round trip.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

data class BundleInfo(
    val key: String? = null,
    val value: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BundleInfo> {
        override fun createFromParcel(parcel: Parcel): BundleInfo {
            return BundleInfo(parcel)
        }

        override fun newArray(size: Int): Array<BundleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
