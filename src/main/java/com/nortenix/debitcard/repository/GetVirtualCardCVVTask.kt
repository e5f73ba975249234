/*
 * Executes a virtual card CVV call when invoked, and returns the CVVResponse wrapped in a Result.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.debitcard.model.api.response.CVVResponse
import retrofit2.Call

class GetVirtualCardCVVTask(
    private val call: Call<ApiResponse<CVVResponse>>,
    private val repository: DebitCardRepository
) : () -> Result<CVVResponse> {

    override fun invoke(): Result<CVVResponse> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // The success flag comes from the body's isSuccess, not from the HTTP status.
            Result(response.body()?.isSuccess ?: false, response.body()?.data, null)
        } else
            repository.parseErrorResult(response)
    }
}
