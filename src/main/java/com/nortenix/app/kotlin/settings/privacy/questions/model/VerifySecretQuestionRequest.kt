/*
 * Holds a single secret-question answer together with its ID and number, as a Parcelable
 * SecurityParams request. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams

data class VerifySecretQuestionRequest(
      var secretQuestionAnswer: String? = null,
      var secretQuestionId: String? = null,
      var secretQuestionNo: String? = null,
): SecurityParams(), Parcelable {
   /**
    * The order is answer, ID, number, which matches the constructor. createFromParcel reads the
    * three strings back positionally, and nulls come back as nulls.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(secretQuestionAnswer)
      parcel.writeString(secretQuestionId)
      parcel.writeString(secretQuestionNo)
   }

   companion object CREATOR : Parcelable.Creator<VerifySecretQuestionRequest> {
      override fun createFromParcel(parcel: Parcel): VerifySecretQuestionRequest {
         return VerifySecretQuestionRequest(
               parcel.readString(),
               parcel.readString(),
               parcel.readString()
         )
      }

      override fun newArray(size: Int): Array<VerifySecretQuestionRequest?> {
         return arrayOfNulls(size)
      }
   }
}
