/*
 * Sends the payment request for a bus ticket and returns the string the service gives back,
 * throwing when the call fails. It is started from createPaymentJob, which does not start another
 * while this one is active.
 */
package com.nortenix.busticketing.viewmodel

import com.nortenix.busticketing.model.BusTicketPaymentRequest
import com.nortenix.busticketing.webservice.BusTicketService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

class CreatePaymentJob(val viewModel: BusTicketViewModel, private val busTicketPaymentRequest: BusTicketPaymentRequest) : () -> String? {
    override fun invoke(): String? {
        val busTicketRepository = viewModel.createPaymentRequestUseCase.busTicketRepository
        val call = ServiceGenerator.createServiceBotHandler(BusTicketService::class.java,
                CommonSharedPrefUtils.getUserAccessToken())
                .createPaymentRequest(busTicketPaymentRequest)
        // The request object is passed through as given; nothing here checks or changes it.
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
