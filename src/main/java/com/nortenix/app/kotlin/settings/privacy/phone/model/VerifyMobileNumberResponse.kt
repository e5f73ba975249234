/*
 * Holds the account number, IBAN and user id from a mobile-number verification and passes them
 * through a Parcel, written and read back in that same order.
 */
package com.nortenix.app.kotlin.settings.privacy.phone.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams

data class VerifyMobileNumberResponse(var accountNumber:String?="",
                                      var iban:String?="",
                                      var userId:String?="") : SecurityParams(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        parcel.writeString(iban)
        parcel.writeString(userId)
    }

    companion object CREATOR : Parcelable.Creator<VerifyMobileNumberResponse> {
        override fun createFromParcel(parcel: Parcel): VerifyMobileNumberResponse {
            // Values are passed explicitly, so a field written as null is restored as null, not as
            // the empty-string default.
            return VerifyMobileNumberResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<VerifyMobileNumberResponse?> {
            return arrayOfNulls(size)
        }
    }
}
