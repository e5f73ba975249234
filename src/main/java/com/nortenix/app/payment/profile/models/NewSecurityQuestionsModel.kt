/*
 * Holds two selected security-question ids and their answers as a form section that can be
 * parcelled and sent as text request bodies. getDataMap adds four entries to the caller's map and
 * lowercases the answers. getSectionSummary looks up the selected question texts in app data
 * stored as JSON in shared preferences.
 */
package com.nortenix.app.payment.profile.models

import android.os.Parcelable
import com.google.gson.Gson
import com.nortenix.app.common.AppData
import com.nortenix.app.payment.enablewallet.model.NewFormData
import com.nortenix.common.api.ApiUtils
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.util.Locale
import kotlinx.parcelize.Parcelize
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Parcelize
data class NewSecurityQuestionsModel(
    var firstSecurityQuestionId: String? = null,
    var firstSecurityQuestionAnwser: String? = null,
    var secondSecurityQuestionId: String? = null,
    var secondSecurityQuestionAnswer: String? = null
) : NewFormData(), Parcelable {

    init {
        // The keys here are the same four that getDataMap sends, each paired with a label.
        fieldMap = mapOf(
            Pair("firstSecurityQuestionId", "First Question"),
            Pair("firstSecurityQuestionAnswer", "First Answer"),
            Pair("secondSecurityQuestionId", "Second Question"),
            Pair("secondSecurityQuestionAnswer", "Second Answer")
        )
    }

    /**
     * Adds to and returns the same map it was given, overwriting any existing entries for these
     * four keys. Answers are lowercased with Locale.US, so "Blue" and "BLUE" send the same text,
     * and a null answer stays null.
     */
    override fun getDataMap(mutableMap: MutableMap<String, RequestBody>): MutableMap<String, RequestBody> {
        mutableMap.put(
            "firstSecurityQuestionId", ApiUtils.getStringRequestBody(
                firstSecurityQuestionId
            )
        )
        mutableMap.put(
            "firstSecurityQuestionAnswer", ApiUtils.getStringRequestBody(
                    firstSecurityQuestionAnwser?.toLowerCase(Locale.US)
            )
        )
        mutableMap.put(
            "secondSecurityQuestionId", ApiUtils.getStringRequestBody(
                secondSecurityQuestionId
            )
        )
        mutableMap.put(
            "secondSecurityQuestionAnswer", ApiUtils.getStringRequestBody(
                    secondSecurityQuestionAnswer?.toLowerCase(Locale.US)
            )
        )
        return mutableMap
    }

    override fun getMultiPartData(): List<MultipartBody.Part>? {
        return null
    }

    override fun getSectionSummary(): String? {
        return getSelectedSecurityQuestions()
    }

    /**
     * Returns null only when neither id is set. Otherwise the texts are joined with ", " in the
     * order of the stored list, not first-then-second: with list [q1, q2, q3], first id q3 and
     * second id q1, the q1 text comes before the q3 text. When no JSON is stored, the result is an
     * empty string.
     */
    fun getSelectedSecurityQuestions ( ) : String?{
        if (firstSecurityQuestionId == null && secondSecurityQuestionId == null) {
            return null
        }

        val appDataJson = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
        val data = if (appDataJson != null) Gson().fromJson(appDataJson, AppData::class.java) else null
        val builder = StringBuilder()
        if (data != null) {
            data.securityQuestionsList?.forEach {
                if (it?.questionId == firstSecurityQuestionId) {
                    if (builder.isNotEmpty()) builder.append(", ")
                    builder.append(it?.questionText)
                } else if (it?.questionId == secondSecurityQuestionId) {
                    if (builder.isNotEmpty()) builder.append(", ")
                    builder.append(it?.questionText)
                }
            }
        }
        return builder.toString()
    }

}
