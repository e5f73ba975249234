/*
 * Carries a top-up payment's request id, logo URL, provider, mobile number and amount as a
 * Parcelable, written and read field by field in one fixed order.
 */
package com.nortenix.app.kotlin.topup.model

import android.os.Parcel
import android.os.Parcelable

data class TopUpPaymentObject(
    var paymentRequestId: String? = null,
    var logoUrl: String? = null,
    var providerName: String,
    var mobileNumber: String,
    var amount: Double = 0.toDouble()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentRequestId)
        parcel.writeString(logoUrl)
        parcel.writeString(providerName)
        parcel.writeString(mobileNumber)
        // amount is non-null, with a default of 0.0, so it is written without a presence flag.
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * providerName and mobileNumber are non-null, so a null string read from the parcel throws a
     * NullPointerException via !!.
     */
    companion object CREATOR : Parcelable.Creator<TopUpPaymentObject> {
        override fun createFromParcel(parcel: Parcel): TopUpPaymentObject {
            return TopUpPaymentObject(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<TopUpPaymentObject?> {
            return arrayOfNulls(size)
        }
    }
}
