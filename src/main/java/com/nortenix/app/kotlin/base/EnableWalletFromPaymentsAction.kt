/*
 * Starts EnableWalletActivity for a result under request code 5350, just as
 * EnableWalletFromOnHoldAction does; CheckPaymentStatusWalletHandler attaches it to
 * EnablePaymentsDialog.
 */
package com.nortenix.app.kotlin.base

import android.content.Intent

import com.nortenix.app.payment.enablewallet.EnableWalletActivity

class EnableWalletFromPaymentsAction(val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, EnableWalletActivity::class.java)
        activity.startActivityForResult(intent, 5350)
    }
}
