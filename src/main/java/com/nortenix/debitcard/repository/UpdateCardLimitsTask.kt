/*
 * Executes a card-limits update call when invoked, and returns a Result with untyped data.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class UpdateCardLimitsTask(
    private val call: Call<ApiResponse<Any>>,
    private val repository: DebitCardRepository
) : () -> Result<Any> {

    override fun invoke(): Result<Any> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // Both conditions must hold; for example, a 204 reply with no body takes the error
            // branch.
            Result(response.body()?.isSuccess ?: false, response.body()?.data, null)
        } else
            repository.parseErrorResult(response)
    }
}
