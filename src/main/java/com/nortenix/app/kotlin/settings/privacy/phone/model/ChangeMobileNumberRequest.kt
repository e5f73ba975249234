/*
 * Carries a mobile-number change request and flattens its six strings into a Parcel; the companion
 * CREATOR rebuilds it by reading them back in the order they were written.
 */
package com.nortenix.app.kotlin.settings.privacy.phone.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.R
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.common.NorteNixApplication

/**
 * countryCode defaults to the app's country_code string, so building this with defaults needs
 * NorteNixApplication's instance already set up.
 */
data class ChangeMobileNumberRequest(
        var countryCode:String?=NorteNixApplication.getInstance().getString(R.string.country_code),
        var mobileNumber:String?=null,
        var otp:String?=null,
        var mpin:String?=null,
        var gsmCarrier:String?=null,
        var subAction:String?=null
): SecurityParams(), Parcelable{

    /**
     * Writes the fields in declaration order; createFromParcel reads them back by position, so
     * adding, removing or reordering a field here must be mirrored there, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(mobileNumber)
        parcel.writeString(otp)
        parcel.writeString(mpin)
        parcel.writeString(gsmCarrier)
        parcel.writeString(subAction)
    }

    companion object CREATOR : Parcelable.Creator<ChangeMobileNumberRequest> {
        override fun createFromParcel(parcel: Parcel): ChangeMobileNumberRequest {
            // Each read value is passed explicitly, so a countryCode written as null comes back
            // null rather than falling back to the country_code default.
            return ChangeMobileNumberRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ChangeMobileNumberRequest?> {
            return arrayOfNulls(size)
        }
    }

}
