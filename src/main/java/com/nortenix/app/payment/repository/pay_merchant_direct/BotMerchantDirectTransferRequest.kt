package com.nortenix.app.payment.repository.pay_merchant_direct

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.app.payment.profile.models.SecurityParams

/**
 * Body of payment/wallet-to-bot-merchant and payment/core-to-bot-merchant (transfer step): the
 * merchant branch paid, the amount, and, from a linked account, that account. The pin block and
 * device fields come from SecurityParams.
 */
class BotMerchantDirectTransferRequest(
    var branchId: String? = null,
    var transactionAmount: Double? = null,
    var province: String? = null,
    var accountId: String? = null,
    var accountAlias: String? = null,
    var fraudParams: FraudParams? = null
) : SecurityParams() {

    /** Where the money comes from; read by the view model, not sent. */
    @Transient
    var paymentSource: PaymentSourceSealed? = null
}
