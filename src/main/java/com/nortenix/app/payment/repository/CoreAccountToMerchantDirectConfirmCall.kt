/*
 * Executes a prepared request that confirms a direct merchant payment from a linked account and
 * maps the HTTP reply to a Result. The repository builds the call, passes in the fallback result
 * and parses error replies.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import retrofit2.Call

class CoreAccountToMerchantDirectConfirmCall(
        private val call: Call<ApiResponse<PaymentRequestTransactionResponse>>,
        private var result: Result<PaymentRequestTransactionResponse>,
        val repository: PaymentRequestApiRepository
) : () -> Result<PaymentRequestTransactionResponse> {
    /**
     * A 2xx reply with no body returns the fallback result as it was passed in.
     */
    override fun invoke(): Result<PaymentRequestTransactionResponse> {
        val response = call.execute()
        if (response.isSuccessful) {
            val apiResponse = response.body()
            apiResponse?.let {
                result = Result(
                        success = apiResponse.isSuccess,
                        data = apiResponse.data
                )
            }
        } else {
            result = repository.parseErrorResult(response)
        }

        return result
    }
}
