/*
 * Carries one security question's id and text, which Gson maps from the questionId and
 * questionText keys. It can be passed in a Parcel, and toString gives a readable form.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SecurityQuestion(@Expose
                                @SerializedName("questionId")
                                var questionId: String? = null,
                                @Expose
                                @SerializedName("questionText")
                                var questionText: String? = null) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(questionId)
        out.writeString(questionText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With id 7 and text Pet this yields SecurityQuestion{questionId='7', questionText='Pet'}; a
     * null field prints as null.
     */
    override fun toString(): String {
        return "SecurityQuestion{" +
                "questionId='" + questionId + '\''.toString() +
                ", questionText='" + questionText + '\''.toString() +
                '}'.toString()
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecurityQuestion> {
            override fun createFromParcel(parcel: Parcel): SecurityQuestion {
                // Reads the id and then the text, matching the write order in writeToParcel.
                return SecurityQuestion(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SecurityQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
