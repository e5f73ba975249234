/*
 * Carries an OTP, a province and the held transaction's id to verify a fraud OTP. The OTP screen
 * builds it from the OTP it received, a null province and its transaction id. Equality, hash and
 * parcel form cover all three fields.
 */
package com.nortenix.app.payment.fraud_otp.request

import android.os.Parcel
import android.os.Parcelable

import com.nortenix.app.payment.profile.models.SecurityParams

class FraudOTPVerifyRequest( var OTP: String? = null, var province: String?= null,var transactionId: String? = null):SecurityParams(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FraudOTPVerifyRequest) return false

        if (OTP != other.OTP) return false
        if (province != other.province) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field counts as 0. With hashes a, 0 and c for OTP, province and id, the result
        // is 31*(31*a+0)+c = 961*a+c.
        var result = OTP?.hashCode() ?: 0
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FraudOTPVerifyRequest(OTP=$OTP, province=$province, transactionId=$transactionId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(OTP)
        dest.writeString(province)
        dest.writeString(transactionId)
    }

    companion object CREATOR : Parcelable.Creator<FraudOTPVerifyRequest> {
        override fun createFromParcel(parcel: Parcel): FraudOTPVerifyRequest {
            // Reads the strings in the order writeToParcel writes them: OTP, province, transaction
            // id.
            return FraudOTPVerifyRequest(parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<FraudOTPVerifyRequest?> {
            return arrayOfNulls(size)
        }
    }

}
