/*
 * Executes a card-charges call when invoked and returns only the charge list, not the whole
 * response data.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.debitcard.model.CardCharges
import com.nortenix.debitcard.model.api.response.CardChargesResponse
import retrofit2.Call

class GetCardsChargesTask(
    private val call: Call<ApiResponse<CardChargesResponse>>,
    private val repository: DebitCardRepository
) : () -> Result<List<CardCharges>> {

    override fun invoke(): Result<List<CardCharges>> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            // The list is unwrapped through the data object, so a 2xx body with null data gives a
            // null list.
            Result(response.body()?.isSuccess ?: false, response.body()?.data?.cardchargeslist, null)
        } else
            repository.parseErrorResult(response)
    }
}
