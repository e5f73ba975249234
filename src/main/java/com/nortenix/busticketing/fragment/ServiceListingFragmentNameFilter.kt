/*
 * Narrows the fragment's loaded bus services to those whose service name starts with the query and
 * reloads the fragment's adapter with that subset.
 */
package com.nortenix.busticketing.fragment

import com.nortenix.busticketing.loadData
import com.nortenix.busticketing.model.BusTicketServiceModel
import io.reactivex.functions.Consumer
import java.util.ArrayList

class ServiceListingFragmentNameFilter(private val fragment: ServiceListingFragment) :
    Consumer<String> {
    override fun accept(query: String) {
        var queriedData: ArrayList<BusTicketServiceModel>? = null
        // With no data loaded, queriedData stays null and loadData receives null.
        fragment.data?.let {data->
            queriedData = ArrayList()
            for (service in data) {
                // The match ignores case, so "ex" keeps "Express"; an empty query keeps every
                // service.
                if ((service as BusTicketServiceModel).serviceName!!.startsWith(query, true)) {
                    queriedData!!.add(service as BusTicketServiceModel)
                }
            }

        }
        val itemCount = fragment.mAdapter.itemCount
        // The adapter is emptied first, so the filtered services replace the old rows instead of
        // being added after them.
        if (itemCount > 0) fragment.mAdapter.clear()
        fragment.loadData(queriedData)
    }
}
