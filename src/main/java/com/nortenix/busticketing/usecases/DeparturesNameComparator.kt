/*
 * Sorts route responses alphabetically by whitespace-trimmed name, so padded names compare equal
 * to unpadded ones.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.model.RoutesResponse

class DeparturesNameComparator : Comparator<RoutesResponse> {
    override fun compare(o1: RoutesResponse, o2: RoutesResponse): Int {
        return compareValues(o1.name.trim(), o2.name.trim())
    }

}
