/*
 * Orders ProvinceResponse values by name using compareValues, which ranks a null ahead of any
 * value.
 */
package com.nortenix.app.payment.enablewallet.extension

import com.nortenix.app.payment.repository.province_cities.ProvinceResponse

class ProvinceResponseComparator : Comparator<ProvinceResponse> {
    override fun compare(lhs: ProvinceResponse, rhs: ProvinceResponse): Int {
        return compareValues(lhs.name, rhs.name)
    }
}
