package com.nortenix.common.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GsmProfile(
    @SerializedName("mobileNumber") @Expose var mobileNumber: String? = null,
    @SerializedName("countryCode") @Expose var countryCode: String? = null,
    @SerializedName("isActive") @Expose var isActive: Boolean = false
) : Parcelable {
    /**
     * Writes two strings, then the flag as an int. createFromParcel reads in exactly this order,
     * so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileNumber)
        parcel.writeString(countryCode)
        // Any nonzero int reads back as true.
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GsmProfile> {
        override fun createFromParcel(parcel: Parcel): GsmProfile {
            return GsmProfile(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GsmProfile?> {
            return arrayOfNulls(size)
        }
    }
}
