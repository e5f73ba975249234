/*
 * Handles a payment push: after checking that the transaction id, title and body are non-blank, it
 * loads the transaction summary on an IO coroutine and, only when that succeeds with data, posts a
 * notification whose tap opens the transaction detail screen with the loaded transaction and a
 * came-from-push flag.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context
import android.content.Intent
import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.payment.transaction.TransactionDetailsHelper
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity
import com.nortenix.common.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun NotificationHelper.handlePayments(applicationContext: Context, data: Map<String, String>) {

    val transactionId = data["TRANX_ID"]

    val notifyTitle = data["title"]
    val notifyBody = data["body"]

    if (notifyTitle.isNullOrBlank() || notifyBody.isNullOrBlank() || transactionId.isNullOrBlank()) {
        return
    }

    GlobalScope.launch(Dispatchers.IO) {
        val result: Result<TransactionMainModel> = TransactionDetailsHelper.transactionHistoryRepository.getTransactionSummary(transactionId)

        // A failed lookup or null data ends the coroutine with no notification, so a payment push
        // is shown only once its transaction can be loaded.
        if (result.success && result.data != null) {
            val transactionDetailIntent = Intent(applicationContext, TransactionDetailActivity::class.java)
            transactionDetailIntent.putExtra("transaction", result.data)
            transactionDetailIntent.putExtra("extra_came_from_push", true)

            ChatNotifyUtils.notifyAppPaymentNotification(
                applicationContext, notifyTitle, notifyBody, intent = transactionDetailIntent,
                activityClass = HomeActivity::class.java
            )
        }
    }
}
