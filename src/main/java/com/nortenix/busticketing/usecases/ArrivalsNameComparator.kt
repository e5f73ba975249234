/*
 * Orders route responses by name after trimming surrounding whitespace, using case-sensitive
 * natural string order.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.model.RoutesResponse

class ArrivalsNameComparator : Comparator<RoutesResponse> {
    override fun compare(o1: RoutesResponse, o2: RoutesResponse): Int {
        return compareValues(o1.name.trim(), o2.name.trim())
    }

}
