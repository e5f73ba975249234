/*
 * Runs a prepared call for the service list synchronously and returns a success Result with that
 * list, or the repository's error result.
 */
package com.nortenix.busticketing.repositories

import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.model.Result
import retrofit2.Call

class ServicesTask(
    private val call: Call<ApiResponse<List<BusTicketServiceModel>>>,
    private val repository: BusTicketRepository
) : () -> Any {
    override fun invoke(): Any {
        val response = call.execute()
        val data = response.body()?.data
        // An empty list is not null, so it still yields success.
        return if (response.isSuccessful && data != null) {
            Result(true, data)
        } else {
            repository.parseErrorResult(response)
        }
    }
}
