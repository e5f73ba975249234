package com.nortenix.app.payment.profile.views.account_listing

import android.content.Intent
import com.nortenix.app.payment.profile.models.PaymentProfileState
import com.nortenix.app.payment.profile.views.PaymentProfileActivity

/**
 * The first callback launches the setup screen with code 1234, whose result is handled by
 * onActivityResult. The second callback opens the payment application profile.
 */
fun AccountsListActivity.setupPayments() {
    accountsViewModel.apply {
        setupDebitAccount(
            { intent: Intent ->
                startActivityForResult(intent, 1234)
            },
            {
                startActivity(
                    PaymentProfileActivity.newIntent(
                        this@setupPayments, account = PaymentProfileState.PaymentApplication, prepaidList = null
                    )
                )
            }
        )
    }
}
