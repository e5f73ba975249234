/*
 * Executes a prepared wallet statement request on the calling thread and maps the reply into a
 * Result of text, with the repository parsing errors.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class WalletStatementCall(
    private val call: Call<ApiResponse<String>>,
    private val repository: WalletStatementRepository
) : () -> Result<String?> {

    override fun invoke(): Result<String?> {

        val response = call.execute()

        if (response.isSuccessful && response.body()?.data != null) {
            val result = response.body()
            // The body's isSuccess decides the outcome, so data that is present does not by itself
            // mean success.
            return Result(result?.isSuccess ?: false, result?.data)
        }

        // A null parse result leaves errorMessage and errorCode null.
        val error = repository.parseError(response)
        return Result(
            success = false,
            data = null,
            errorMessage = error?.error,
            errorCode = error?.nortenixStatusCode
        )
    }
}
