/*
 * Carries a transfer request: destination account, bank, amount, purpose, charges and beneficiary
 * options. It also holds mutable otp, transactionId and accountTitle fields that can be filled in
 * after construction, and a subAction defaulting to "ibftTransfer". writeToParcel and
 * CREATOR.createFromParcel form a positional round trip, so the two field orders must stay
 * identical.
 */
package com.nortenix.app.payment.ibft.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.nortenix.app.payment.profile.models.SecurityParams

@Keep
data class IBFTTransferRequest(
  val accountNumber: String,
  val nickName: String,
  var accountTitle: String? = null,
  val amount: String,
  val convenienceCharges: Double? = null,
  var addBeneficiaryFlag: Boolean,
  val beneficiaryEmail: String? = null,
  val beneficiaryMobileNumber: String? = null,
  val bank: String,
  val purpose: String,
  var otp: String? = null,
  var transactionId: String? = null,
  var subAction:String? ="ibftTransfer"
) : SecurityParams(), Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(accountNumber)
    parcel.writeString(nickName)
    parcel.writeString(accountTitle)
    parcel.writeString(amount)
    // convenienceCharges uses a 0/1 presence marker, with the double written only after a 1.
    if (convenienceCharges == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(convenienceCharges)
    }
    parcel.writeInt(if (addBeneficiaryFlag) 1 else 0)
    parcel.writeString(beneficiaryEmail)
    parcel.writeString(beneficiaryMobileNumber)
    parcel.writeString(bank)
    parcel.writeString(purpose)
    // The nullable strings otp, transactionId and subAction go last, and a null string round-trips
    // as null.
    parcel.writeString(otp)
    parcel.writeString(transactionId)
    parcel.writeString(subAction)
  }

  companion object CREATOR : Parcelable.Creator<IBFTTransferRequest> {
    override fun createFromParcel(parcel: Parcel): IBFTTransferRequest {
      // Arguments are positional and follow the write order exactly. subAction comes from the
      // parcel, so its "ibftTransfer" default applies only when the object is built directly, not
      // when it is unparcelled.
      return IBFTTransferRequest(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()!!,
          if (parcel.readInt() == 0) null else parcel.readDouble(),
          parcel.readInt() != 0,
          parcel.readString(),
          parcel.readString(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<IBFTTransferRequest?> {
      return arrayOfNulls(size)
    }
  }
}
