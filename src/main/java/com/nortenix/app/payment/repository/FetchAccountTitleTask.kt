/*
 * Runs a blocking account title lookup and turns the response into a Result, sending failures to
 * IBFTRepository's error parsing.
 */
package com.nortenix.app.payment.repository

import com.nortenix.app.payment.ibft.model.FetchAccountTitleResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

internal class FetchAccountTitleTask(
    private val call: Call<ApiResponse<FetchAccountTitleResponse>>,
    private val repository: IBFTRepository
) : () -> Result<FetchAccountTitleResponse> {

    override fun invoke(): Result<FetchAccountTitleResponse> {
        val result = this.call.execute()
        val resultBody = result.body()?.data

        // A 2xx response without data also goes to the error parser, so success always carries a
        // title response.
        return if (result.isSuccessful && resultBody != null) {
            Result(true, resultBody)
        } else {
            repository.parseErrorResult(result)
        }
    }
}
