/*
 * Executes a wallet to wallet confirmation call and builds a Result from it. For a 2xx status,
 * success comes from the body's own isSuccess flag. Otherwise ChipInWalletApiRepository.parseError
 * supplies the error and status code.
 */
package com.nortenix.app.payment.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import retrofit2.Call
import retrofit2.Response

internal class WalletToWalletConfirmationTask(
    private val call: Call<ApiResponse<PaymentRequestTransactionResponse>>,
    private val repository: ChipInWalletApiRepository
) : () -> Result<PaymentRequestTransactionResponse> {

    override fun invoke(): Result<PaymentRequestTransactionResponse> {
        val result: Response<ApiResponse<PaymentRequestTransactionResponse>>

        result = this.call.execute()

        return if (result.isSuccessful) {
            val body = result.body()
            // A 2xx response with a missing body gives success false and null data.
            Result(body?.isSuccess ?: false, body?.data)
        } else {
            val apiError = repository.parseError(result)
            Result(
                false, null, apiError?.error,
                apiError?.nortenixStatusCode
            )
        }

    }
}
