/*
 * Executes the quick code call and wraps the returned string in a Result, or builds a failed
 * Result from the repository's parsed error.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class GetConsumerQuickCodeAction(
    private val call: Call<ApiResponse<String>>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<String> {

    override fun invoke(): Result<String> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {

            // Success is set from the HTTP status and the presence of a body only; the body's
            // isSuccess is not checked, and data may still be null.
            Result(
                true,
                response.body()?.data
            )
        } else {
            // error and nortenixStatusCode stay null if parseError returns null.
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
