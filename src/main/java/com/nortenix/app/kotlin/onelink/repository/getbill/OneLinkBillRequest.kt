/*
 * Holds an optional consumer number and biller id as mutable fields.
 */
package com.nortenix.app.kotlin.onelink.repository.getbill

data class OneLinkBillRequest(
    var consumerNo: String? = null,
    var billerId: String? = null
)
