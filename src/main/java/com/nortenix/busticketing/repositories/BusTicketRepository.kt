/*
 * Fetches one page of tickets for a status. getBusTickets turns the status into a range or flag
 * filter and builds the service with the caller's access token. It then runs the call through
 * networkUtils.safeApiCall, where a successful response with a body becomes Result(true, body) and
 * anything else goes to parseErrorResult, which the task classes in this package also call on this
 * repository.
 */
package com.nortenix.busticketing.repositories

import com.nortenix.busticketing.model.TicketRequest
import com.nortenix.busticketing.model.TicketResponse
import com.nortenix.busticketing.webservice.BusTicketService
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils
import java.util.Calendar

class BusTicketRepository(val networkUtils: NetworkUtils) :
    BaseRepository() {

    fun getBusTickets(
        state: TicketResponse.TicketStatus,
        pageNumber: Int?,
        pageSize: Int?,
        accessToken: AccessToken
    ): Result<ApiResponse<ListingResponse<TicketResponse>>> {
        // Holds at most one filter, chosen by the status below.
        val filterList = arrayListOf<Map<String, Any?>>()

        when (state) {
            // Upcoming means departure between now and one calendar month ahead. Each bound reads
            // the clock separately. Adding a month to 31 January gives the last day of February.
            TicketResponse.TicketStatus.UPCOMING -> filterList.add(mapOf(
                "name" to "trip.departureDateTime",
                "minValue" to Calendar.getInstance().timeInMillis,
                "maxValue" to Calendar.getInstance().apply {
                    this.add(Calendar.MONTH, 1)
                }.timeInMillis,
                "applyRange" to true
            ))
            // Expired means departure between a fixed lower bound and now.
            TicketResponse.TicketStatus.EXPIRED -> filterList.add(mapOf(
                "name" to "trip.departureDateTime",
                "minValue" to 31536000000L,
                "maxValue" to Calendar.getInstance().timeInMillis,
                "applyRange" to true
            ))
            // Cancelled filters on a flag instead of a time range.
            TicketResponse.TicketStatus.CANCELLED -> filterList.add(
                mapOf(
                    "name" to "ticketCancelledFlag",
                    "data" to true
                )
            )
        }

        // Page number and size are sent as text, so a null value goes out as the string null.
        val call = ServiceGenerator.createServiceBotHandler(
            BusTicketService::class.java, accessToken
        ).getTickets(TicketRequest(state.name, "$pageNumber", "$pageSize", filterList))

        return networkUtils.safeApiCall {
            val response = call.execute()
            if (response.isSuccessful && response.body() != null) {
                Result(true, response.body())
            } else {
                parseErrorResult(response)
            }
        }
    }
}
