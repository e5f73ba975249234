/*
 * Carries security parameters, a bank account and an amount for a wallet-load confirmation step,
 * with subAction defaulting to that step's name.
 */
package com.nortenix.app.payment.repository.load_wallet

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.payment.profile.models.SecurityParams

data class LoadWalletConfirmRequest(
    var securityParams: SecurityParams? = null,
    var account: BankAccount? = null,
    var transactionAmount: Double? = null,
    var subAction: String = "loadMoneyConfirmation"
)
