/*
 * Executes a prepared postpaid bill request and maps the reply to a Result holding the bill, or
 * holding the parsed error message and code.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.kotlin.topup.model.PostPaidBillResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class FetchPostpaidBillCall(private val call: Call<ApiResponse<PostPaidBillResponse>>,
                       private val repository: PaymentRequestApiRepository): () -> Result<PostPaidBillResponse>{
    override fun invoke(): Result<PostPaidBillResponse> {

        val response = call.execute()
        // Only a body whose flag is true counts as success; everything else, a 2xx with a failing
        // flag included, goes through parseError.
        return if(response.body() != null && response.body()?.isSuccess == true) {
            Result(
                success = true,
                data = response.body()?.data
            )
        } else {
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
