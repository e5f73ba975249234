/*
 * Executes a prepared call for the user's debit cards when invoked, and maps the response to a
 * Result.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.debitcard.model.DebitCard
import retrofit2.Call

class GetDebitCardsTask(
    private val call: Call<ApiResponse<List<DebitCard>>>,
    private val repository: DebitCardRepository
) : () -> Result<List<DebitCard>> {

    override fun invoke(): Result<List<DebitCard>> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // Only the body is checked for null here, so a success Result can still carry a null
            // card list.
            Result(response.body()?.isSuccess ?: false, response.body()?.data, null)
        } else
            repository.parseErrorResult(response)
    }
}
