/*
 * Holds the result of an account title lookup and writes it to a Parcel in a fixed order. CREATOR
 * reads the fields back in that same order.
 */
package com.nortenix.app.payment.ibft.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FetchAccountTitleResponse(
  val accountTitle: String,
  val convenienceCharges: Double?,
  val alreadyBeneficiaryFlag: Boolean,
  var beneficiaryId: String
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(accountTitle)
    // A nullable charge is written as a 0/1 int marker, and the double follows only when the
    // marker is 1.
    if (convenienceCharges == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(convenienceCharges)
    }
    // Stored as 1 or 0; on reading, any non-zero int counts as true.
    parcel.writeInt(if (alreadyBeneficiaryFlag) 1 else 0)
    parcel.writeString(beneficiaryId)
  }

  companion object CREATOR : Parcelable.Creator<FetchAccountTitleResponse> {
    override fun createFromParcel(parcel: Parcel): FetchAccountTitleResponse {
      return FetchAccountTitleResponse(
          parcel.readString()!!,
          if (parcel.readInt() == 0) null else parcel.readDouble(),
          parcel.readInt() != 0,
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<FetchAccountTitleResponse?> {
      return arrayOfNulls(size)
    }
  }
}
