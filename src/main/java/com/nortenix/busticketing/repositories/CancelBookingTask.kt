/*
 * Runs a prepared cancellation call synchronously. It returns Result(true, body) with the whole
 * ApiResponse rather than its data when the call succeeds with a body, or else the repository's
 * error result.
 */
package com.nortenix.busticketing.repositories

import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class CancelBookingTask(
    private val call: Call<ApiResponse<Any>>,
    private val repository: BusTicketRepository
) : () -> Any {
    override fun invoke(): Any {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            Result(true, response.body())
        } else {
            repository.parseErrorResult(response)
        }
    }
}
