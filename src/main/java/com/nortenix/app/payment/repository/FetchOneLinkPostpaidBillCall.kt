/*
 * Executes a prepared request for a postpaid bill and maps the reply to a Result holding the bill,
 * or holding the parsed error message and code.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call
import retrofit2.Response

class FetchOneLinkPostpaidBillCall(private val call: Call<ApiResponse<OneLinkBill>>,
                       private val repository: PaymentRequestApiRepository): () -> Result<OneLinkBill>{
    override fun invoke(): Result<OneLinkBill> {

        val response: Response<ApiResponse<OneLinkBill>> = call.execute()
        // Success depends only on the body's own flag. A 2xx reply whose body reports failure is
        // also sent to parseError, as is any reply without a body.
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
