/*
 * Handles the reply to the MPIN creation request sent with NewSecurityParams: it executes the call
 * once, resets the stored MPIN data on success and turns the raw body text into an ApiResponse
 * with Gson. Unsuccessful or bodiless replies go to the repository's parseErrorResult.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import okhttp3.ResponseBody
import retrofit2.Call
import timber.log.Timber
import java.lang.reflect.Type

class CreateMpinAlternateAction(
    private val call: Call<ResponseBody>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<ApiResponse<Any?>?> {

    override fun invoke(): Result<ApiResponse<Any?>?> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // The reset happens before parsing, so it also takes place when the server answers 2xx
            // with isSuccess false in its body.
            SharedPreferenceUtils.resetToNormalMPINData()

            // string() consumes the OkHttp body, so this single read is reused for the log line
            // and for Gson.
            val responseBody = response.body()?.string()
            Timber.tag(repository.TAG).v("responseBody : %s",  responseBody)

            val gson = Gson()
            val type: Type =
                object : TypeToken<ApiResponse<Any?>?>() {}.type
            val dataApiResponse : ApiResponse<Any?> = gson.fromJson(
                responseBody,
                type
            )
            // Always true here; whether the server accepted the MPIN is found only in the
            // isSuccess of the returned ApiResponse.
            Result(
                true,
                dataApiResponse,
                null
            )
        } else {
            repository.parseErrorResult(response)
        }
    }
}
