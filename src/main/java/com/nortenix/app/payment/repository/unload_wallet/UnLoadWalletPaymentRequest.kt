/*
 * Request body for the unload payment step. It carries the same security, account and amount
 * fields as UnLoadWalletInfoRequest, plus consumer name, province, PIN block and fraud parameters,
 * and subAction defaults to "unloadPayment".
 */
package com.nortenix.app.payment.repository.unload_wallet

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

data class UnLoadWalletPaymentRequest(
    var securityParams: SecurityParams? = null,
    var account: BankAccount? = null,
    var transactionAmount: Double? = null,
    var consumerName: String? = null,
    var province: String? = null,
    var pinBlock: String? = null,
    var subAction: String = "unloadPayment",
    var fraudParams: FraudParams? = null
)
