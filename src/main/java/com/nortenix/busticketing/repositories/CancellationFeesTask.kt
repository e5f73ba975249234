/*
 * Runs a prepared fee call synchronously and pairs the returned amount with the booking id it was
 * built for, or returns the repository's error result.
 */
package com.nortenix.busticketing.repositories

import com.nortenix.busticketing.model.CancellationFeesResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class CancellationFeesTask(
    private val call: Call<ApiResponse<Double>>,
    private val bookingId: String,
    private val repository: BusTicketRepository
) : () -> Result<CancellationFeesResponse> {
    override fun invoke(): Result<CancellationFeesResponse> {
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            Result(
                true, CancellationFeesResponse(
                    response.body()?.data ?: 0.0, bookingId
                )
            )
        } else {
            repository.parseErrorResult(response)
        }
    }
}
