/*
 * Immutable value pair of branch id and consumer number strings.
 */
package com.nortenix.app.kotlin.bills.data.model

data class FetchBillRequest(val branchId: String, val consumerNo: String)
