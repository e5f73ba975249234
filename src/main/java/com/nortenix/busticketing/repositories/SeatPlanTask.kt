/*
 * Runs a prepared seat-plan call on the calling thread and returns a success Result holding the
 * seat plan, or the repository's error result.
 */
package com.nortenix.busticketing.repositories

import com.nortenix.busticketing.model.SeatPlanResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class SeatPlanTask(
    private val call: Call<ApiResponse<SeatPlanResponse>>,
    private val repository: BusTicketRepository
) : () -> Any {
    override fun invoke(): Any {
        val response = call.execute()
        // Null data counts as failure even when the HTTP status is successful.
        val data = response.body()?.data
        return if (response.isSuccessful && data != null) {
            Result(true, data)
        } else {
            repository.parseErrorResult(response)
        }
    }
}
