/*
 * Fetches the cancellation fees for one booking and returns them, throwing when the request fails.
 * Unlike the other jobs, it runs the call through networkUtils.safeApiCall rather than
 * executeSafely. It wraps the call in a CancellationFeesTask that is also given the booking id and
 * the repository. The job is started by getCancellationFees in the view model, which does not
 * start a second one while this one is active.
 */
package com.nortenix.busticketing.viewmodel

import com.nortenix.busticketing.model.CancellationFeesResponse
import com.nortenix.busticketing.repositories.CancellationFeesTask
import com.nortenix.busticketing.webservice.BusTicketService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.util.LinkedHashMap

class CancellationFeesJob(val viewModel: BusTicketViewModel, val bookingId: String) : () -> CancellationFeesResponse? {
    override fun invoke(): CancellationFeesResponse? {
        val busTicketRepository = viewModel.getCancellationFeesUseCase.busTicketRepository
        val service = ServiceGenerator.createServiceBotHandler(BusTicketService::class.java,
                CommonSharedPrefUtils.getUserAccessToken())
        val map = LinkedHashMap<String, String>()
        map["bookingId"] = bookingId
        val cancellationFees = service.getCancellationFees(map)
        // The booking id goes into the result as well as into the request map.
        var result = busTicketRepository.networkUtils.safeApiCall(
            CancellationFeesTask(cancellationFees, bookingId, busTicketRepository)
        )
        if (!result.success) {
            result = result.failure()
        }
        // A failed result is thrown, so the caller sees an exception rather than a null response.
        // A successful result may still carry null data.
        if (!result.success) {
            throw result.toThrowable()
        }
        return result.data
    }
}
