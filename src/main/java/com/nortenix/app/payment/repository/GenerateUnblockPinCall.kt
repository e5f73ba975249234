/*
 * Executes a prepared request for an unblock PIN, reads the raw reply body as text, logs it and
 * parses it with Gson into the PIN data; the repository parses error replies.
 */
package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.payment.request.models.UnblockPin
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import okhttp3.ResponseBody
import retrofit2.Call
import timber.log.Timber

class GenerateUnblockPinCall(
        private val call: Call<ResponseBody>,
        private var result: Result<UnblockPin>,
        private val repository: PaymentRequestApiRepository
) : () -> Result<UnblockPin> {
    override fun invoke(): Result<UnblockPin> {
        val response = call.execute()
        if (response.isSuccessful) {
            response.body()?.let {
                // string() consumes the body stream, so the text is read once and reused for both
                // the log and the parse.
                val responseBody = it.string()
                Timber.tag("PaymentRequestApiRepository").v("responseBody : %s", responseBody)

                val type = object : TypeToken<ApiResponse<UnblockPin>>() {}.type
                val apiResponse = Gson().fromJson<ApiResponse<UnblockPin>>(responseBody, type)

                // Any 2xx reply with a body is reported as success; the body's own flag is not
                // read.
                result = Result(
                        success = true,
                        data = apiResponse.data
                )
            }
        } else {
            result = repository.parseErrorResult(response)
        }
        return result
    }
}
