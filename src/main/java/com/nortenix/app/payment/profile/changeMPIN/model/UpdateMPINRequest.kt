/*
 * Carries the old and new MPIN between screens as a Parcelable, writing only these two strings.
 */
package com.nortenix.app.payment.profile.changeMPIN.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams

data class UpdateMPINRequest(
    var oldMPIN: String? = null,
    var newMPIN: String? = null,
) : SecurityParams(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(oldMPIN)
            parcel.writeString(newMPIN)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UpdateMPINRequest> {
            override fun createFromParcel(parcel: Parcel): UpdateMPINRequest {
                // Reads are positional and must match writeToParcel: the first string fills
                // oldMPIN, the second newMPIN.
                return UpdateMPINRequest(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<UpdateMPINRequest?> {
                return arrayOfNulls(size)
            }
        }
}
