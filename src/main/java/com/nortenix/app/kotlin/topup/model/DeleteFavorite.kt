/*
 * Wraps the index string of a favorite to delete so it can be passed in a Parcel; the single
 * nullable string is written and read back unchanged, null included.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

data class DeleteFavorite(
    var index: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteFavorite> {
        override fun createFromParcel(parcel: Parcel): DeleteFavorite {
            return DeleteFavorite(parcel)
        }

        override fun newArray(size: Int): Array<DeleteFavorite?> {
            return arrayOfNulls(size)
        }
    }
}
