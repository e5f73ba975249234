/*
 * Runs a prepared payment-request call synchronously and returns a success Result holding the
 * string data. It returns the repository's error result instead when the call fails or when the
 * body or its data is null.
 */
package com.nortenix.busticketing.repositories

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class CreatePaymentRequestTask(
    private val call: Call<ApiResponse<String>>,
    private val repository: BusTicketRepository
) : () -> Any {
    override fun invoke(): Any {
        val response = call.execute()
        val data = response.body()?.data
        return if (response.isSuccessful && data != null) {
            Result(true, data)
        } else {
            repository.parseErrorResult(response)
        }
    }
}
