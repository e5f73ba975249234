/*
 * Turns one enable/disable card call into a Result when invoked.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class EnableDisableCardTask(
    private val call: Call<ApiResponse<Any>>,
    private val repository: DebitCardRepository
) : () -> Result<Any> {

    override fun invoke(): Result<Any> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // A 2xx reply whose isSuccess is false still yields a Result that carries a false
            // success flag and a null error message.
            Result(response.body()?.isSuccess ?: false, response.body()?.data, null)
        } else
            repository.parseErrorResult(response)
    }
}
