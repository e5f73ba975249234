/*
 * Packs two security-question IDs and their answers into a request that is both a SecurityParams
 * and a Parcelable. writeToParcel writes the four strings, and CREATOR rebuilds the object by
 * reading them back in the same positions.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.model

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.payment.profile.models.SecurityParams

data class SecurityQuestionsRequest(
      var firstSecurityQuestionId: String? = null,
      var firstSecurityQuestionAnswer: String? = null,
      var secondSecurityQuestionId: String? = null,
      var secondSecurityQuestionAnswer: String? = null,
): SecurityParams(), Parcelable {
   /**
    * Strings are written in the order first ID, first answer, second ID, second answer. A null
    * field is written as null and comes back as null.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(firstSecurityQuestionId)
      parcel.writeString(firstSecurityQuestionAnswer)
      parcel.writeString(secondSecurityQuestionId)
      parcel.writeString(secondSecurityQuestionAnswer)
   }

   companion object CREATOR : Parcelable.Creator<SecurityQuestionsRequest> {
      override fun createFromParcel(parcel: Parcel): SecurityQuestionsRequest {
         // Each readString fills the next constructor parameter in turn. If either side is
         // reordered, values land in the wrong fields, for example an answer ending up in an ID.
         return SecurityQuestionsRequest(
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString()
         )
      }

      override fun newArray(size: Int): Array<SecurityQuestionsRequest?> {
         return arrayOfNulls(size)
      }
   }
}
