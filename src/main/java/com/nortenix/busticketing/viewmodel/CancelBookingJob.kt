/*
 * Cancels a booking through the bus ticket web service and returns the response data, throwing
 * when the call does not succeed. The booking id is sent in a one-entry map under "bookingId", and
 * a null id is sent as an empty string.
 */
package com.nortenix.busticketing.viewmodel

import com.nortenix.busticketing.webservice.BusTicketService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.util.LinkedHashMap

class CancelBookingJob(val viewModel: BusTicketViewModel, val bookingId: String?) : () -> Any? {
    override fun invoke(): Any? {
        val busTicketRepository = viewModel.cancelBookingUseCase.busTicketRepository
        val service = ServiceGenerator.createServiceBotHandler(BusTicketService::class.java,
                CommonSharedPrefUtils.getUserAccessToken())
        val map = LinkedHashMap<String, String>()
        map["bookingId"] = bookingId ?: ""
        val call = service.cancelBooking(map)
        // executeSafely is reached inside the repository's scope, so it runs with that
        // repository's networkUtils. An unsuccessful result is thrown below instead of being
        // returned.
        var result = with(busTicketRepository) { call.executeSafely(networkUtils) }
        if (!result.success) {
            result = result.failure()
        }
        if (!result.success) {
            throw result.toThrowable()
        }
        return result.data
    }
}
