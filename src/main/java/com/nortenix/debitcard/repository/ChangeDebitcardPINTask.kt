/*
 * Executes a prepared PIN-change call when invoked and returns a Result. A Retrofit Call can be
 * executed only once, so invoking the same task instance again throws.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class ChangeDebitcardPINTask(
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
