/*
 * Holds the inputs for an account title lookup (bank, account number, amount and optional
 * beneficiary details) and flattens them into an Android Parcel. writeToParcel writes the fields
 * in a fixed order, and CREATOR.createFromParcel reads them back positionally in that same order.
 * Any field added or reordered must change in both places.
 */
package com.nortenix.app.payment.ibft.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.nortenix.app.payment.profile.models.SecurityParams

@Keep
data class FetchAccountTitleRequest(
  val bank: String,
  val accountNumber: String,
  val amount: String,
  val purpose: String?,
  var nickName: String?,
  val addBeneficiaryFlag: Boolean?,
  val beneficiaryMobileNumber: String?,
  val beneficiaryEmail: String?
) : SecurityParams(), Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(bank)
    parcel.writeString(accountNumber)
    parcel.writeString(amount)
    parcel.writeString(purpose)
    parcel.writeString(nickName)
    // Presence marker, followed by the value only when the flag is set
    if (addBeneficiaryFlag == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (addBeneficiaryFlag) 1 else 0)
    }
    parcel.writeString(beneficiaryMobileNumber)
    parcel.writeString(beneficiaryEmail)
  }

  companion object CREATOR : Parcelable.Creator<FetchAccountTitleRequest> {
    override fun createFromParcel(parcel: Parcel): FetchAccountTitleRequest {
      // The nullable Boolean is decoded as a marker and then a value, so 1,0 gives false, 1,1
      // gives true, and a lone 0 gives null without reading a second int.
      return FetchAccountTitleRequest(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<FetchAccountTitleRequest?> {
      return arrayOfNulls(size)
    }
  }
}
