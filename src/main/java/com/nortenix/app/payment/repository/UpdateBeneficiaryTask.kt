/*
 * Maps a blocking beneficiary update response to a Result, with failures parsed by IBFTRepository.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

/**
 * Executes the update beneficiary call
 */
internal class UpdateBeneficiaryTask(
    private val call: Call<ApiResponse<Any>>,
    private val repository: IBFTRepository
) : () -> Result<Any> {

    override fun invoke(): Result<Any> {
        val result = this.call.execute()
        return if (result.isSuccessful) {
            // On a 2xx status the whole ApiResponse envelope, not its data field, becomes the
            // value.
            Result(true, result.body())
        } else {
            repository.parseErrorResult(result)
        }
    }
}
