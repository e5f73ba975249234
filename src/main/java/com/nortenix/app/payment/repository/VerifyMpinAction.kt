/*
 * Executes the MPIN verification call and returns a Result that carries any data from the body.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class VerifyMpinAction(
    private val call : Call<ApiResponse<Any?>>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<Any?> {

    override fun invoke(): Result<Any?> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // Both branches give success true, with the data or with null, so a 2xx reply with a
            // body always counts as success; only other replies go to parseErrorResult.
            response
                .body()
                ?.data
                ?.let { Result(true, it) }
                ?: run { Result<Any?>(true, null) }
        } else {

            repository.parseErrorResult(response)
        }
    }
}
