/*
 * Executes the call that resends the verification email and returns its data as a Result.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class ResendVerificationEmailAction(
    private val call: Call<ApiResponse<Any>>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<Any?> {

    override fun invoke(): Result<Any?> {
        val response = call.execute()
        return if (response.isSuccessful) {
            // A 2xx reply still fails unless the body's isSuccess is true; a missing body also
            // goes to parseErrorResult.
            if (response.body()?.isSuccess == true) Result(
                true,
                response.body()?.data,
                null
            ) else repository.parseErrorResult(response)
        } else {
            repository.parseErrorResult(response)
        }
    }
}
