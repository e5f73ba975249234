package com.nortenix.app.payment.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import okhttp3.ResponseBody
import retrofit2.Call
import java.lang.reflect.Type

class RemoveCoreAccountAction(
    private val call: Call<ResponseBody>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<ApiResponse<Any?>?> {

    override fun invoke(): Result<ApiResponse<Any?>?> {
        val response = call.execute()
        // A 2xx with a body is always success. The parsed isSuccess stays inside the returned
        // ApiResponse for the caller to check.
        return if (response.isSuccessful && response.body() != null) {
            val gson = Gson()
            // The TypeToken subclass keeps the generic type through erasure for Gson.
            val type: Type =
                object : TypeToken<ApiResponse<Any?>?>() {}.type
            val dataApiResponse : ApiResponse<Any?> = gson.fromJson(
                response.body()!!.string(),
                type
            )
            Result(
                true,
                dataApiResponse,
                null
            )
        } else {
            val errorParsed = repository.parseError(response)
            Result(
                false,
                null,
                errorMessage = errorParsed?.error,
                errorCode = errorParsed?.nortenixStatusCode
            )
        }
    }
}
