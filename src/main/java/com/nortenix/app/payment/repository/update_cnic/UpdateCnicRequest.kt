/*
 * Carries a CNIC issue date, expiry date and lifetime-validity flag as a SecurityParams subtype
 * that can be passed through a Parcel.
 */
package com.nortenix.app.payment.repository.update_cnic

import android.os.Parcel
import android.os.Parcelable

import com.nortenix.app.payment.profile.models.SecurityParams

data class UpdateCnicRequest(
    val issueDate: Long,
    val expiryDate: Long,
    val validForLifeTime: Boolean
) : SecurityParams(), Parcelable {

    /**
     * Writes the three fields in the exact order createFromParcel reads them. The Boolean is
     * written as 1 or 0, and any nonzero int reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(issueDate)
        parcel.writeLong(expiryDate)
        parcel.writeInt(if (validForLifeTime) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UpdateCnicRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateCnicRequest {
            return UpdateCnicRequest(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UpdateCnicRequest?> {
            return arrayOfNulls(size)
        }
    }
}
