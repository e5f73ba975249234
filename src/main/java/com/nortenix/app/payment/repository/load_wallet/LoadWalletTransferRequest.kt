/*
 * Collects the inputs for a wallet-load transfer: account, amount, consumer name, province, PIN
 * block and optional FraudParams, all starting null, while subAction defaults to this step's name.
 */
package com.nortenix.app.payment.repository.load_wallet

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

data class LoadWalletTransferRequest(
    var securityParams: SecurityParams? = null,
    var account: BankAccount? = null,
    var transactionAmount: Double? = null,
    var consumerName: String? = null,
    var province: String? = null,
    var pinBlock: String? = null,
    var subAction: String = "loadMoneyTransfer",
    var fraudParams: FraudParams? = null
)
