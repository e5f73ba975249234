/*
 * Holds top-up details as strings (mobile number, alias, provider, package, type, bundle id and
 * title) plus an optional amount, and flattens them into a Parcel and back in one shared field
 * order.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.common.enums.TopupType

data class SaveTopUpRequest(
    var mobileNumber: String? = null,
    var alias: String? = null,
    var topupProvider: String? = null,
    var topupPackage: String? = null,
    var topupType: String? = TopupType.SPECIFIED_LOAD.name,
    var bundleId: String? = null,
    var bundleTitle: String? = null,
    var amount: Double? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mobileNumber)
        out.writeString(alias)
        out.writeString(topupProvider)
        out.writeString(topupPackage)
        // topupType is kept as an enum constant's name, defaulting to SPECIFIED_LOAD's name,
        // rather than as the enum itself.
        out.writeString(topupType)
        out.writeString(bundleId)
        out.writeString(bundleTitle)
        // Nullable amount: presence flag followed by the value
        val amount = this.amount
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(amount)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveTopUpRequest> = object : Parcelable.Creator<SaveTopUpRequest> {
            override fun createFromParcel(parcel: Parcel) = SaveTopUpRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )

            override fun newArray(size: Int) = arrayOfNulls<SaveTopUpRequest>(size)
        }
    }

}
