/*
 * Executes an MPIN creation call that returns a raw body, clears the stored MPIN state on success,
 * and parses the text into an ApiResponse with Gson. The raw body is logged verbosely under the
 * repository's tag before it is parsed.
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

class CreateMpinAction(
    private val call: Call<ResponseBody>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<ApiResponse<Any?>?> {

    override fun invoke(): Result<ApiResponse<Any?>?> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // Runs before the body is parsed, so the MPIN data is reset for any successful HTTP
            // reply with a body, whatever the body's own isSuccess says.
            SharedPreferenceUtils.resetToNormalMPINData()

            // A ResponseBody can be read only once, so the text is kept in a local and that one
            // string is both logged and parsed.
            val responseBody = response.body()?.string()
            Timber.tag(repository.TAG).v("responseBody : %s",  responseBody)

            val gson = Gson()
            val type: Type =
                object : TypeToken<ApiResponse<Any?>?>() {}.type
            val dataApiResponse : ApiResponse<Any?> = gson.fromJson(
                responseBody,
                type
            )
            // Success is true for any parsed body; callers must check isSuccess inside the
            // returned ApiResponse.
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
