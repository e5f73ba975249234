/*
 * Searches trips and keeps only those matching the request's seat count, price range and facility
 * flags. It throws when the call fails or returns a null or empty list. The service id "0" from
 * the "All Services" entry is cleared before the request is sent, so that search goes out with no
 * service id.
 */
package com.nortenix.busticketing.viewmodel

import com.nortenix.busticketing.model.TripsRequest
import com.nortenix.busticketing.model.TripsResponse
import com.nortenix.busticketing.webservice.BusTicketService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class LaunchTripsJob(private val viewModel: BusTicketViewModel, val tripsRequest: TripsRequest) : () -> List<TripsResponse>? {
    override fun invoke(): List<TripsResponse>? {
        val getTripsUseCase = viewModel.getTripsUseCase
        // Service id "0" means all services, so no service filter is sent.
        if (tripsRequest.serviceId == "0") {
            // This writes to the caller's TripsRequest object, so after the call its serviceId
            // reads null rather than "0".
            tripsRequest.serviceId = null
        }
        val busTicketRepository = getTripsUseCase.busTicketRepository
        val trips = ServiceGenerator.createServiceBotHandler(BusTicketService::class.java,
                CommonSharedPrefUtils.getUserAccessToken())
                .getTrips(tripsRequest)
        val result = with(busTicketRepository) { trips.executeSafely(networkUtils) }
        val tripsResult: Result<List<TripsResponse>> = if (result.success) {
            // A null or empty list takes the same failure() path as a failed call, so no empty
            // success result is built here.
            if (!result.data.isNullOrEmpty()) {
                // Keep trips with enough seats, a fare inside the price range and the requested facilities.
                val list = result.data?.filter { response ->
                    var matches = (response.seatLeft ?: 0) >= (tripsRequest.requiredSeats ?: 0)
                    val fare = response.fare?.toDouble()
                    // Trips without a fare skip the price test. Both bounds are exclusive, with
                    // defaults 0 and 10000: with price_from 100 and price_to 500, fares of 100 and
                    // 500 are dropped and 250 is kept.
                    if (fare != null) {
                        matches = matches
                                && fare > (tripsRequest.price_from ?: 0.0F)
                                && fare < (tripsRequest.price_to ?: 10000.0F)
                    }
                    // A facility filters trips only when its flag is true in the request; false or
                    // null means that facility is not required.
                    matches
                            && (if (tripsRequest.hasWifi == true) response.wifiFlag else true)
                            && (if (tripsRequest.hasMultimedia == true) response.multimediaFlag else true)
                            && (if (tripsRequest.hasAirCondition == true) response.airConditionerFlag else true)
                            && (if (tripsRequest.hasLuxury == true) response.luxurySeatFlag else true)
                }
                Result(true, list)
            } else {
                result.failure()
            }
        } else {
            result.failure()
        }
        if (!tripsResult.success) {
            throw tripsResult.toThrowable()
        }
        return tripsResult.data
    }
}
