/*
 * Fetches the bus services, sorts them with ServiceNameComparator and puts an "All Services" entry
 * with id "0" in front. LaunchTripsJob later treats that id as no service filter. A failed call is
 * thrown as an exception, so no list reaches the caller.
 */
package com.nortenix.busticketing.viewmodel

import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.usecases.ServiceNameComparator
import com.nortenix.busticketing.webservice.BusTicketService
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.util.ArrayList

class LaunchBusServiceJob(val viewModel: BusTicketViewModel) : () -> List<BusTicketServiceModel>? {
    override fun invoke(): List<BusTicketServiceModel>? {
        val busTicketRepository = viewModel.busTicketServicesUseCase.busTicketRepository
        val services = ServiceGenerator.createServiceBotHandler(BusTicketService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()).getServices()
        val result = with(busTicketRepository) { services.executeSafely(networkUtils) }
        val servicesResult: Result<List<BusTicketServiceModel>> = if (result.success) {
            val list = result.data?.sortedWith(ServiceNameComparator())
            // "All Services" entry with id "0" always comes first.
            val list1 = ArrayList<BusTicketServiceModel>()
            list1.add(BusTicketServiceModel("0", "All Services", null))
            // A null body still gives a one-item list holding only the "All Services" entry. A
            // body of three services gives four entries, with "All Services" first.
            list?.toList()?.let { list1.addAll(it) }
            Result(true, list1)
        } else {
            result.failure()
        }
        if (!servicesResult.success) {
            throw servicesResult.toThrowable()
        }
        return servicesResult.data
    }
}
