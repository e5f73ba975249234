/*
 * Holds the compound and global forms of a plus code as nullable strings and parcels them in a
 * fixed order, compound first.
 */
package com.nortenix.app.kotlin.common.model

import android.os.Parcel
import android.os.Parcelable

data class PlusCode(val compound_code: String? = null,
                    val global_code: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flags are needed here because writeString encodes null, but NearByPlaces
        // writes its own flag before calling this method.
        parcel.writeString(compound_code)
        parcel.writeString(global_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlusCode> {
        override fun createFromParcel(parcel: Parcel): PlusCode {
            return PlusCode(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlusCode?> {
            return arrayOfNulls(size)
        }
    }
}
