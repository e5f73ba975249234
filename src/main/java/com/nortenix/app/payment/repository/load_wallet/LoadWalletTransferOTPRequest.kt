/*
 * Groups the inputs for the one-time-password step of a wallet load: amount, transfer token, OTP,
 * PIN block, account and optional FraudParams, all starting null, while subAction defaults to this
 * step's name.
 */
package com.nortenix.app.payment.repository.load_wallet

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.fraud_base.FraudParams

data class LoadWalletTransferOTPRequest(
    var securityParams: SecurityParams? = null,
    var transactionAmount: Double? = null,
    var transferToken: String? = null,
    var OTP: String? = null,
    var pinBlock: String? = null,
    var subAction: String = "loadMoneyTransferOtp",
    var account: BankAccount? = null,
    var fraudParams: FraudParams? = null
)
