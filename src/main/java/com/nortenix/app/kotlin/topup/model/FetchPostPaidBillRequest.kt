/*
 * Carries the provider and mobile number, plus an optional package, for a postpaid bill lookup,
 * and parcels them as three strings in declaration order.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

data class FetchPostPaidBillRequest(
    val topupPackage: String? = null,
    val topupProvider: String,
    val mobileNumber: String
) : Parcelable {
    /**
     * The two required fields use !!, so a parcel holding null in either slot throws
     * NullPointerException while being read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topupPackage)
        parcel.writeString(topupProvider)
        parcel.writeString(mobileNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FetchPostPaidBillRequest> {
        override fun createFromParcel(parcel: Parcel): FetchPostPaidBillRequest {
            return FetchPostPaidBillRequest(parcel)
        }

        override fun newArray(size: Int): Array<FetchPostPaidBillRequest?> {
            return arrayOfNulls(size)
        }
    }
}
