/*
 * Orders CityResponse values by name using compareValues, which ranks a null ahead of any value.
 */
package com.nortenix.app.payment.enablewallet.extension

import com.nortenix.app.payment.repository.province_cities.CityResponse

class CityResponseComparator : Comparator<CityResponse> {
    override fun compare(lhs: CityResponse, rhs: CityResponse): Int {
        return compareValues(lhs.name, rhs.name)
    }
}
