/*
 * Runs a blocking wallet to wallet transfer call and turns it into a Result holding its string
 * data.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call
import retrofit2.Response

internal class WalletToWalletTransferTask(
    private val call: Call<ApiResponse<String>>,
    private val repository: ChipInWalletApiRepository
) : () -> Result<String> {

    override fun invoke(): Result<String> {
        val result: Response<ApiResponse<String>>

        result = this.call.execute()

        return if (result.isSuccessful) {
            val body = result.body()
            Result(body?.isSuccess ?: false, body?.data)
        } else {
            // On a non-2xx status the parsed error's message and status code are copied into a
            // failed Result; if parsing yields null, both stay null.
            val apiError = repository.parseError(result)
            Result(
                false, null, apiError?.error,
                apiError?.nortenixStatusCode
            )
        }

    }
}
