/*
 * Carries the edits to an existing beneficiary: the id, a new alias, and an optional new email and
 * mobile number. The class round-trips through a Parcel in a fixed field order.
 */
package com.nortenix.app.payment.ibft.model

import android.os.Parcel
import android.os.Parcelable

data class UpdateBeneficiaryRequest(
    val beneficiaryId: String,
    val newAlias: String,
    val newEmailId: String?,
    val newMobileNumber: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beneficiaryId)
        parcel.writeString(newAlias)
        parcel.writeString(newEmailId)
        parcel.writeString(newMobileNumber)
    }

    companion object CREATOR : Parcelable.Creator<UpdateBeneficiaryRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateBeneficiaryRequest {
            // beneficiaryId and newAlias are force-unwrapped because they are non-null. Email and
            // mobile may come back null.
            return UpdateBeneficiaryRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdateBeneficiaryRequest?> {
            return arrayOfNulls(size)
        }
    }


}
