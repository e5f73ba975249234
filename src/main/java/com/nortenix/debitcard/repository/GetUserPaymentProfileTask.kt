/*
 * Executes a payment-profile call when invoked, and maps the response using the
 * PaymentProfileApiRepository.
 */
package com.nortenix.debitcard.repository

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class GetUserPaymentProfileTask(
    private val call:
    Call<ApiResponse<ConsumerProfileInfoResponse>>,
    private val repository: PaymentProfileApiRepository
) : () -> Result<ConsumerProfileInfoResponse> {

    override fun invoke(): Result<ConsumerProfileInfoResponse> {
        val response = call.execute()
        return if (response.isSuccessful) {
            // The success flag is fixed to true for any 2xx, so an empty body gives success with
            // null data.
            Result(true, response.body()?.data, null)
        } else
            repository.parseErrorResult(response)
    }
}
