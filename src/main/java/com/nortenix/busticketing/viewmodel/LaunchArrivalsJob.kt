/*
 * Loads the arrival stops for one departure, within one service when serviceId is given. It
 * returns them with names lower-cased word by word and the list sorted by name. A failed call is
 * thrown as an exception. A successful null body is returned as null.
 */
package com.nortenix.busticketing.viewmodel

import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.busticketing.webservice.BusTicketService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.util.LinkedHashMap
import java.util.Locale

class LaunchArrivalsJob(val viewModel: BusTicketViewModel, val serviceId: String?, val departureId: String) : () -> List<RoutesResponse>? {
    override fun invoke(): List<RoutesResponse>? {
        val busTicketRepository = viewModel.getArrivalsUseCase.busTicketRepository
        val service = ServiceGenerator.createServiceBotHandler(BusTicketService::class.java,
                CommonSharedPrefUtils.getUserAccessToken())
        // LinkedHashMap keeps entries in insertion order: serviceId when present, then
        // departureId.
        val map = LinkedHashMap<String, String>()
        if (serviceId != null) {
            map["serviceId"] = serviceId
        }
        map["departureId"] = departureId
        val arrivals = service.getArrivals(map)
        val result = with(busTicketRepository) { arrivals.executeSafely(networkUtils) }
        // The mapping built here is never read.
        result.data?.associateWith { route ->
            route.name.split(" ").map { it.toLowerCase(Locale.US) }.joinToString(" ")
        }
        // Route names are lower-cased word by word, then sorted.
        val list = result.data?.map { response ->
            val name = response.name.split(" ").map { it.toLowerCase(Locale.US) }.joinToString(" ")
            RoutesResponse(response.id, name, response.serviceIds)
        }?.sortedBy { it.name }
        // On success the result carries the rewritten list instead of the server's. For example,
        // names "Main STATION" and "airport" come back as "airport", "main station".
        val arrivalsResult: Result<List<RoutesResponse>> = if (result.success) {
            Result(true, list)
        } else {
            result.failure()
        }
        if (!arrivalsResult.success) {
            throw arrivalsResult.toThrowable()
        }
        return arrivalsResult.data
    }
}
