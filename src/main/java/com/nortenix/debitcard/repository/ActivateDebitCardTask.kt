/*
 * Wraps one prepared Retrofit call as a function that, when invoked, executes it synchronously and
 * maps the response to a Result. Failures are handed to the repository's parseErrorResult.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class ActivateDebitCardTask(
    private val call: Call<ApiResponse<Any>>,
    private val repository: DebitCardRepository
) : () -> Result<Any> {

    override fun invoke(): Result<Any> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            Result(response.body()?.isSuccess ?: false, response.body()?.data, null)
        } else
            repository.parseErrorResult(response)
    }
}
