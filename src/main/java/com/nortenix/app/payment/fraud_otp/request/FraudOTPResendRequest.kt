/*
 * Carries the held transaction's id in a request asking the back end to send the fraud OTP again.
 * Equality, hash and parcel form all rest on that id alone.
 */
package com.nortenix.app.payment.fraud_otp.request

import android.os.Parcel
import android.os.Parcelable

import com.nortenix.app.payment.profile.models.SecurityParams

class FraudOTPResendRequest(var transactionId: String? = null) : SecurityParams() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FraudOTPResendRequest) return false

        if (transactionId != other.transactionId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, so two requests without an id are equal and hash alike.
        return transactionId?.hashCode() ?: 0
    }


    override fun toString(): String {
        return "FraudOTPResendRequest(transactionId=$transactionId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
    }

    companion object CREATOR : Parcelable.Creator<FraudOTPResendRequest> {
        /**
         * Reads back the single string that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = FraudOTPResendRequest(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<FraudOTPResendRequest>(size)
    }
}
