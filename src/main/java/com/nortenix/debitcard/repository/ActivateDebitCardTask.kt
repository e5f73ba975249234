package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class ActivateDebitCardTask(
    private val call: Call<ApiResponse<Any>>,
    private val repository: DebitCardRepository
): () -> Any {

    /**
     * A Retrofit Call runs only once, so each task instance can be invoked a single time.
     */
    override fun invoke(): Any {
        val response = call.execute()
        // A 2xx reply with a body gives a Result even when its isSuccess flag is false.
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
