/*
 * Opens the card-transaction verification screen from a notification and reads a stored online
 * transaction status. Both start functions copy the same fields from an e-commerce or VCAS
 * notification model into a new CardTransactionData. They pass it under the "data" extra to
 * VerifyCardTransactionActivity. The only difference is which notification ID becomes the
 * transaction ID, so the verification screen handles both kinds through one data shape.
 */
package com.nortenix.app.kotlin.notification.extension

import android.content.Intent
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.notification.NotificationsActivity
import com.nortenix.app.kotlin.notification.model.UIVerifyCardEcommNotification
import com.nortenix.app.kotlin.notification.model.UIVerifyCardVcasNotification
import com.nortenix.app.payment.debit_cards.VerifyCardTransactionActivity
import com.nortenix.app.payment.debit_cards.model.TransactionStatus
import com.nortenix.debitcard.visa_transaction_verification.model.CardTransactionData

/**
 * Looks up the status stored locally for the ID and falls back to PENDING when there is no record
 * or no status, so the result is never null.
 */
fun getTransactionStatus(transactionId: String?): TransactionStatus =
    NorteNixStorageManager.shared().getOnlineTransactionStatus(transactionId)?.status
        ?: TransactionStatus.PENDING

fun NotificationsActivity.startVerifyCardTransactionECOMM(notificationitem: UIVerifyCardEcommNotification) {
    val intent = Intent(this, VerifyCardTransactionActivity::class.java)
    val data = CardTransactionData()
    // The e-commerce ID serves as the transaction ID.
    data.transactionId = notificationitem.ecommId
    data.merchantName = notificationitem.merchantName
    data.transactionAmount = notificationitem.amount
    data.date = notificationitem.date
    data.time = notificationitem.time
    data.last4Digits = notificationitem.last4Digits
    data.cardExpiryDate = notificationitem.expiryDate
    data.currency = notificationitem.currency
    data.msgTime = notificationitem.msgTime
    data.timeOut = notificationitem.timeOut
    data.type = notificationitem.type
    // The screen reads everything from this one extra, so a field left unset here arrives there
    // unset.
    intent.putExtra("data", data)
    startActivity(intent)
}

fun NotificationsActivity.startVerifyCardTransactionVCAS(notificationitem: UIVerifyCardVcasNotification) {
    val intent = Intent(this, VerifyCardTransactionActivity::class.java)
    val data = CardTransactionData()
    // The VCAS ID fills the same transactionId field that the e-commerce path uses.
    data.transactionId = notificationitem.vcasID
    data.merchantName = notificationitem.merchantName
    data.transactionAmount = notificationitem.amount
    data.date = notificationitem.date
    data.time = notificationitem.time
    data.last4Digits = notificationitem.last4Digits
    data.cardExpiryDate = notificationitem.expiryDate
    data.currency = notificationitem.currency
    data.msgTime = notificationitem.msgTime
    data.timeOut = notificationitem.timeOut
    data.type = notificationitem.type
    // Uses the same "data" key as the e-commerce path, so one screen reads both.
    intent.putExtra("data", data)
    startActivity(intent)
}
