/*
 * Wraps a payment request id so it can be passed between Android components as a Parcelable,
 * writing and reading that single string in the same order.
 */
package com.nortenix.app.common.models

import android.os.Parcel
import android.os.Parcelable

data class DeletePaymentRequest(
    val paymentRequestId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentRequestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeletePaymentRequest> {
            override fun createFromParcel(parcel: Parcel): DeletePaymentRequest {
                // The !! throws if the parcel yields a null string for the id.
                return DeletePaymentRequest(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DeletePaymentRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
