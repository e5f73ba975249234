/*
 * Executes a prepared request that creates a payment request from a scanned QR. It maps the reply
 * to a Result holding the reply's string data, or holding the parsed error message and code.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class CreateQrPaymentRequestCall(
        val call: Call<ApiResponse<String>>,
        val repository: PaymentRequestApiRepository
) : () -> Result<String> {
    override fun invoke(): Result<String> {
        val response = call.execute()
        return if (response.isSuccessful) {
            val apiResponse = response.body()
            // A 2xx reply with a null body gives success false with null data, since a null flag
            // fails the == true test.
            Result(
                    success = apiResponse?.isSuccess == true,
                    data = apiResponse?.data
            )
        } else {
            // If no error can be parsed, both error and nortenixStatusCode stay null.
            val error = repository.parseError(response)
            Result(
                    success = false,
                    data = null,
                    errorMessage = error?.error,
                    errorCode = error?.nortenixStatusCode
            )
        }
    }

}
