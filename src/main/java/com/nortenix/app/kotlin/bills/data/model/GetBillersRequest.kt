/*
 * Page number and size for a biller query; search text defaults to empty.
 */
package com.nortenix.app.kotlin.bills.data.model

data class GetBillersRequest(
    val pageNumber: Int,
    val pageSize: Int,
    val searchingParam: String = ""
)
