/*
 * Orders service models by serviceName in natural order; unlike the route comparators, names are
 * compared untrimmed.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.model.BusTicketServiceModel

class ServiceNameComparator : Comparator<BusTicketServiceModel> {
    override fun compare(o1: BusTicketServiceModel, o2: BusTicketServiceModel): Int {
        return compareValues(o1.serviceName, o2.serviceName)
    }

}
