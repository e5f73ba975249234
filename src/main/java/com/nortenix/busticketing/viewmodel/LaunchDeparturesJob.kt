/*
 * Loads departure stops and returns them with each name lower-cased word by word and the list
 * sorted by name. When serviceId is not null it is sent as a filter. A failed call is thrown as an
 * exception. LaunchArrivalsJob rewrites names the same way, so both lists read alike.
 */
package com.nortenix.busticketing.viewmodel

import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.busticketing.webservice.BusTicketService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.util.LinkedHashMap
import java.util.Locale

class LaunchDeparturesJob(val viewModel: BusTicketViewModel, val serviceId: String?) : () -> List<RoutesResponse>? {
    override fun invoke(): List<RoutesResponse>? {
        val busTicketRepository = viewModel.getDeparturesUseCase.busTicketRepository
        val service = ServiceGenerator.createServiceBotHandler(BusTicketService::class.java,
                CommonSharedPrefUtils.getUserAccessToken())
        val map = LinkedHashMap<String, String>()
        if (serviceId != null) {
            map["serviceId"] = serviceId
        }
        val departures = service.getDepartures(map)
        // The rewritten list is built before success is checked. On failure it is dropped and the
        // failure is thrown instead.
        val result = with(busTicketRepository) { departures.executeSafely(networkUtils) }
        // Route names are lower-cased word by word, then sorted.
        val list = result.data?.map { response ->
            val name = response.name.split(" ").map { it.toLowerCase(Locale.US) }.joinToString(" ")
            // Splitting on single spaces and joining again keeps the original spacing, and
            // Locale.US fixes the case rules. "North GATE" becomes "north gate", and sortedBy then
            // compares these lower-cased strings.
            RoutesResponse(response.id, name, response.serviceIds)
        }?.sortedBy { it.name }
        val departuresResult: Result<List<RoutesResponse>> = if (result.success) {
            Result(true, list)
        } else {
            result.failure()
        }
        if (!departuresResult.success) {
            throw departuresResult.toThrowable()
        }
        return departuresResult.data
    }
}
