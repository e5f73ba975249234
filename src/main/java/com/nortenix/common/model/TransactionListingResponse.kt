/*
 * Adds raw totals received and spent to a listing response. Each total is shown as "Rs. " plus the
 * CommonUtils currency format of its parsed value.
 */
package com.nortenix.common.model

import com.nortenix.common.utils.CommonUtils

class TransactionListingResponse<T> : ListingResponse<T>() {

    val totalAmountReceived: String? = null
    val totalSpent: String? = null

    val totalReceivedFormatted
        get() = "Rs. " + CommonUtils.formatCurrency(CommonUtils.parseISOFormattedValue(totalAmountReceived))

    val totalSpentFormatted
        get() = "Rs. " + CommonUtils.formatCurrency(CommonUtils.parseISOFormattedValue(totalSpent))

}
