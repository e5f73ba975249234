/*
 * Executes a prepared OTP resend request and maps the reply to a Result, or to the parsed error
 * message and code.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class ResendFraudTransactionOtpCall(
        private val call: Call<ApiResponse<Any>>,
        private val repository: PaymentRequestApiRepository
) : () -> Result<Any> {
    override fun invoke(): Result<Any> {
        val response = call.execute()
        // Only a 2xx reply with a body takes this branch. Its flag then decides success, so a 2xx
        // with a failing flag returns success false without parsing an error.
        return if (response.isSuccessful && response.body() != null) {
            Result(
                    success = response.body()?.isSuccess ?: false,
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
