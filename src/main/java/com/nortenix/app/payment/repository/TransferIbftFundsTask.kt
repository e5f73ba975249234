/*
 * Executes an IBFT transfer call synchronously and returns its string data or the repository's
 * parsed error.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

internal class TransferIbftFundsTask(
    private val call: Call<ApiResponse<String>>,
    private val repository: IBFTRepository
) : () -> Result<String> {

    override fun invoke(): Result<String> {
        val result = this.call.execute()
        val resultBody = result.body()?.data

        // Unlike the title lookup, a null data field still yields success.
        return if (result.isSuccessful) {
            Result(true, resultBody)
        } else {
            repository.parseErrorResult(result)
        }
    }
}
