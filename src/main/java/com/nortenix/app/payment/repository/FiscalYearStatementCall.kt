/*
 * Runs an already prepared statement request synchronously and turns the response into a Result of
 * text, with the repository parsing any failure.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class FiscalYearStatementCall(
    private val call: Call<ApiResponse<String>>,
    private val repository: WalletStatementRepository
) : () -> Result<String?> {

    override fun invoke(): Result<String?> {

        val response = call.execute()

        if (response.isSuccessful && response.body()?.data != null) {
            val result = response.body()
            // Success comes from the body's own flag, so a 2xx reply that carries data can still
            // give success false.
            return Result(result?.isSuccess ?: false, result?.data)
        }

        // When parseError returns null, both the message and the code end up null.
        val error = repository.parseError(response)
        return Result(
            success = false,
            data = null,
            errorMessage = error?.error,
            errorCode = error?.nortenixStatusCode
        )
    }
}
