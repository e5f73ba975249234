/*
 * Executes a physical debit card lookup call when invoked, and returns a Result holding a single
 * DebitCard.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.debitcard.model.DebitCard
import retrofit2.Call

class GetPhysicalDebitCardTask(
    private val call: Call<ApiResponse<DebitCard>>,
    private val repository: DebitCardRepository
) : () -> Result<DebitCard> {

    override fun invoke(): Result<DebitCard> {
        val response = call.execute()
        // Any non-2xx status, or a 2xx with an empty body, is handed to parseErrorResult.
        return if (response.isSuccessful && response.body() != null) {
            Result(response.body()?.isSuccess ?: false, response.body()?.data, null)
        } else
            repository.parseErrorResult(response)
    }
}
