/*
 * Parcelable holder for two charge strings, codCharges and walletCharges. writeToParcel and the
 * parcel constructor must keep the same field order. The constructor throws if either string reads
 * back as null.
 */
package com.nortenix.common.model

import android.os.Parcel
import android.os.Parcelable

data class DebitCardCharges(
    val codCharges: String,
    val walletCharges: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codCharges)
        parcel.writeString(walletCharges)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DebitCardCharges> {
        override fun createFromParcel(parcel: Parcel) = DebitCardCharges(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DebitCardCharges>(size)
    }
}
