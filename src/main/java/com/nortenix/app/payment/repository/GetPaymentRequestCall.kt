/*
 * Executes a prepared payment request lookup and maps the reply to a Result, handing non-2xx
 * replies to the repository's parseErrorResult.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class GetPaymentRequestCall(
        private val call: Call<ApiResponse<PaymentRequest>>,
        private val repository: PaymentRequestApiRepository
) : () -> Result<PaymentRequest> {
    override fun invoke(): Result<PaymentRequest> {
        val response = call.execute()

        return if (response.isSuccessful) {
            val apiResponse = response.body()
            // A 2xx reply with no body yields success false and null data.
            Result(
                    success = apiResponse?.isSuccess ?: false,
                    data = apiResponse?.data
            )
        } else {
            repository.parseErrorResult(response)
        }
    }

}
