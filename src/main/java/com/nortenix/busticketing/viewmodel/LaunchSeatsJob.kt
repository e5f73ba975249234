/*
 * Fetches the seat plan for the given SeatPlanRequest and returns it, throwing when the call
 * fails. It is started by the view model's getSeats function, which passes _getSeats to runAsync2
 * together with this job.
 */
package com.nortenix.busticketing.viewmodel

import com.nortenix.busticketing.model.SeatPlanRequest
import com.nortenix.busticketing.model.SeatPlanResponse
import com.nortenix.busticketing.webservice.BusTicketService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

class LaunchSeatsJob(private val viewModel: BusTicketViewModel, val seatPlanRequest: SeatPlanRequest) : () -> SeatPlanResponse? {
    override fun invoke(): SeatPlanResponse? {
        val busTicketRepository = viewModel.getSeatsUseCase.busTicketRepository
        val seats = ServiceGenerator.createServiceBotHandler(BusTicketService::class.java,
                CommonSharedPrefUtils.getUserAccessToken())
                .getSeats(seatPlanRequest)
        // executeSafely runs with the repository's networkUtils. Its result is checked twice
        // below, and only a still-unsuccessful result is thrown.
        var result = with(busTicketRepository) { seats.executeSafely(networkUtils) }
        if (!result.success) {
            result = result.failure()
        }
        if (!result.success) {
            throw result.toThrowable()
        }
        return result.data
    }
}
