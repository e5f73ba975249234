/*
 * Request holding the single, possibly null, merchant id whose linked accounts are fetched.
 */
package com.nortenix.app.payment.repository.bill_payments_linked_accounts

data class GetLinkedAccountsForMerchantRequest(
    val merchantId: String?
)
