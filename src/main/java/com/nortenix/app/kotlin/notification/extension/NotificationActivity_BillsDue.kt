/*
 * Opens the bill payment amount screen for a due bill, passing the payment request and the wallet,
 * and waits for its result under request code 5481.
 */
package com.nortenix.app.kotlin.notification.extension

import android.content.Intent
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bills.BillsPaymentAmountActivity
import com.nortenix.app.kotlin.notification.NotificationsActivity

fun NotificationsActivity.startBillsDueAmountActivity(
    paymentRequest: PaymentRequest,
    wallet: Wallet
) {
    val intent = Intent(this, BillsPaymentAmountActivity::class.java)
    intent.putExtra("bill", paymentRequest)
    intent.putExtra("extra_wallet", wallet)
    startActivityForResult(intent, 5481)
}
