package com.nortenix.app.payment.repository.pay_merchant_direct

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.payment.profile.models.SecurityParams

/**
 * Body of the confirmation step of a direct merchant payment: the branch, the amount and, from a
 * linked account, that account; the reply carries the charges to confirm.
 */
class BotMerchantDirectConfirmationRequest(
    var branchId: String? = null,
    var transactionAmount: Double? = null,
    var accountId: String? = null
) : SecurityParams() {

    /** Where the money comes from; read by the view model, not sent. */
    @Transient
    var paymentSource: PaymentSourceSealed? = null
}
