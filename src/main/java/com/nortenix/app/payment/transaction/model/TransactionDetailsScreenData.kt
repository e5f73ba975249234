/*
 * Groups a heading, basic info, amounts and extra key-value rows for one transaction details
 * screen.
 */
package com.nortenix.app.payment.transaction.model

data class TransactionDetailsScreenData(
    var heading: String? = null,
    var transactionDetails: TransactionBasicInfo,
    var amountDetails: AmountDetails,
    var additionalDetails: List<TransactionKeyValue> = arrayListOf()
)
