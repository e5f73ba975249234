/*
 * Runs a prepared trips call synchronously and returns a success Result with the trip list in
 * server order, or the repository's error result.
 */
package com.nortenix.busticketing.repositories

import com.nortenix.busticketing.model.TripsResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class TripsTask(
    private val call: Call<ApiResponse<List<TripsResponse>>>,
    private val repository: BusTicketRepository
) : () -> Any {
    override fun invoke(): Any {
        // execute blocks the invoking thread until the response arrives.
        val response = call.execute()
        val data = response.body()?.data
        return if (response.isSuccessful && data != null) {
            Result(true, data)
        } else {
            repository.parseErrorResult(response)
        }
    }
}
