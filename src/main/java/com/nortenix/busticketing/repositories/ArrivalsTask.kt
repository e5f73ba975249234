/*
 * Runs a prepared routes call on the calling thread and returns a success Result with the routes
 * sorted by name, or else the repository's error result.
 */
package com.nortenix.busticketing.repositories

import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class ArrivalsTask(
    private val call: Call<ApiResponse<List<RoutesResponse>>>,
    private val repository: BusTicketRepository
) : () -> Any {
    override fun invoke(): Any {
        val response = call.execute()
        // A null body or null data leaves data null, which sends control to the error branch.
        val data = response.body()?.data?.sortedBy { it.name }
        return if (response.isSuccessful && data != null) {
            Result(true, data)
        } else {
            repository.parseErrorResult(response)
        }
    }
}
