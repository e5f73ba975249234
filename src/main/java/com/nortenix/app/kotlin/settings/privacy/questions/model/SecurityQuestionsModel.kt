package com.nortenix.app.kotlin.settings.privacy.questions.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.nortenix.app.common.AppData
import com.nortenix.common.utils.CommonSharedPrefUtils

data class SecurityQuestionsModel(var firstSecurityQuestionId:String? = null, var firstSecurityQuestionAnswer:String? = null,
                             var secondSecurityQuestionId:String? = null, var secondSecurityQuestionAnswer:String? = null) : Parcelable {

    /**
     * Order must match the four readString calls in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstSecurityQuestionId)
        out.writeString(firstSecurityQuestionAnswer)
        out.writeString(secondSecurityQuestionId)
        out.writeString(secondSecurityQuestionAnswer)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Looks up the texts of the selected questions in the stored app data, joined as "first, second"
    fun getSelectedSecurityQuestions():String? {
        // Returns null only when both ids are null. Otherwise the result is a string, possibly
        // empty.
        if(firstSecurityQuestionId != null || secondSecurityQuestionId != null){
            // Missing stored data or a missing list yields an empty string.
            val appData = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)?.let { jsonString ->
                Gson().fromJson(jsonString, AppData::class.java)
            }
            val selectedQuestions = StringBuilder()
            // The first question's text is placed ahead of the second's whatever the stored list
            // order, so first=A, second=B gives "A, B".
            appData?.securityQuestionsList?.forEach {
                // If both ids are equal, only this branch matches, giving "A" once the trailing
                // ", " is dropped.
                if (it?.questionId == firstSecurityQuestionId) {
                    selectedQuestions.insert(0, it?.questionText + ", ")
                } else if (it?.questionId == secondSecurityQuestionId) {
                    selectedQuestions.append(it?.questionText)
                }
            }
            return selectedQuestions.toString().removeSuffix(", ")
        }else{
            return null
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecurityQuestionsModel> {
            override fun createFromParcel(parcel: Parcel): SecurityQuestionsModel {
                return SecurityQuestionsModel(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<SecurityQuestionsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
