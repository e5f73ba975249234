package com.nortenix.app.payment.profile.views.account_listing

import com.nortenix.app.kotlin.bank.model.BankFilteringModel
import com.nortenix.app.payment.profile.views.SelectBankActivity

/**
 * Once the wallet status allows payments, the bank selection starts the linking with code 1234,
 * whose result is handled by onActivityResult.
 */
fun AccountsListActivity.setupPayments() {
    checkPaymentStatus {
        startActivityForResult(
            SelectBankActivity.buildIntent(this, BankFilteringModel(linkAccount = true), emptyList()),
            1234
        )
    }
}
