/*
 * Holds a secret question's text, id and number as nullable strings so they can travel in a Parcel
 * between Android components.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.model

import android.os.Parcel
import android.os.Parcelable

data class SecretQuestion(var secretQuestion:String? = null, var secretQuestionId:String? = null,
                      var secretQuestionNo:String? = null) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(secretQuestion)
        out.writeString(secretQuestionId)
        out.writeString(secretQuestionNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecretQuestion> {
            override fun createFromParcel(parcel: Parcel): SecretQuestion {
                // Reads the three strings in the order writeToParcel writes them (text, id,
                // number); changing one order without the other would swap fields.
                return SecretQuestion(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SecretQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
