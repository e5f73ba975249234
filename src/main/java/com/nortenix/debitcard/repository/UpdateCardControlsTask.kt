package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class UpdateCardControlsTask(
    private val call: Call<ApiResponse<Any>>,
    private val repository: DebitCardRepository
): () -> Any {

    override fun invoke(): Any {
        val response = call.execute()
        // A 2xx reply with a body becomes a Result even when its isSuccess flag is false.
        return if (response.isSuccessful && response.body() != null) {
            Result (
                isSuccess = response.body()?.isSuccess ?: false,
                data = response.body()?.data,
                error = null
            )
        } else
            repository.parseErrorResult(response)
    }
}
