/*
 * Pairs an optional consumer profile with an optional payment-request transaction response. Both
 * fields default to null and stay mutable.
 */
package com.nortenix.app.payment.domain.chip_in

import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse

data class ChipInConfirmResponseModel(
    var consumerProfile: ConsumerProfileInfoResponse? = null,
    var transactionResponse: PaymentRequestTransactionResponse? = null
)
