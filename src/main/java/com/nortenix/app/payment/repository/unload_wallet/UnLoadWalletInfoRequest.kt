/*
 * Request body for the unload-info call: security parameters, bank account and amount, with
 * subAction defaulting to "unloadInfo".
 */
package com.nortenix.app.payment.repository.unload_wallet

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.payment.profile.models.SecurityParams

data class UnLoadWalletInfoRequest(
    var securityParams: SecurityParams? = null,
    var account: BankAccount? = null,
    var transactionAmount: Double? = null,
    var subAction: String = "unloadInfo"
)
