/*
 * Wraps a blocking delete call as a function object that turns the HTTP outcome into a Result.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

/**
 * Executes the delete beneficiary call
 */
internal class DeleteBeneficiaryTask(
    private val call: Call<ApiResponse<Any>>,
    private val repository: IBFTRepository
) : () -> Result<Any> {

    override fun invoke(): Result<Any> {
        val result = this.call.execute()

        // Success depends on the HTTP status alone; the response body is ignored.
        return if (result.isSuccessful) {
            Result(true, "deleted")
        } else repository.parseErrorResult(result)
    }
}
