/*
 * Turns bill split push payloads into notifications. The declined and received handlers build a
 * BillSplit that holds only the payload's split id and creator id. They drop the push when that
 * creator is blocked and fall back to a generated body when none is sent. The payment handler
 * instead fetches the transaction summary in a background coroutine. It notifies only when that
 * lookup returns data, and the notification opens the transaction detail screen.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context
import android.content.Intent

import com.nortenix.app.kotlin.billsSplit.activity.BillSplitReceivedDetailActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitSentRequestDetailActivity
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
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

internal fun NotificationHelper.handleBillSplitDeclined(applicationContext: Context, data: Map<String, String>) {
    val userName = data["DATA_CONSUMER_FULL_NAME"]
    val body = data["body"]
    val title = data["title"]
    // Only the title is required; a missing body is replaced by the fallback text below.
    if (title == null) {
        return
    }
    val billSplit = BillSplit().apply {
        id = data["DATA_BILL_SPLIT_ID"]
        senderId = data["DATA_BILL_SPLIT_CREATOR_ID"]
    }
    // The creator id goes through attachDomain before the block check, and a blocked creator gets
    // no notification at all.
    if (ChatHelper.isUserBlocked(ChatHelper.attachDomain(billSplit.senderId))) {
        return
    }
    val intent = Intent(applicationContext, BillSplitSentRequestDetailActivity::class.java).apply {
        putExtra("vo", billSplit)
        putExtra("extra_came_from_push", true)
    }
    ChatNotifyUtils.notifyAppPaymentNotification(
        applicationContext,
        title,
        body ?: "$userName has declined your Bill Split request.",
        intent = intent,
        activityClass = HomeActivity::class.java
    )
}

internal fun NotificationHelper.handleBillSplitPayment(applicationContext: Context, data: Map<String, String>) {
    val transactionId = data["TRANX_ID"]
    val body = data["body"]
    val title = data["title"]
    // Title, body and transaction id must all be present, and no fallback text is used here.
    if (!(title == null || body == null || transactionId == null)) {
        // The lookup runs in a GlobalScope coroutine on the IO dispatcher, so no caller can cancel
        // it, and the notification is posted from that background thread.
        GlobalScope.launch(Dispatchers.IO) {
            val transactionSummary: Result<TransactionMainModel> =
                TransactionDetailsHelper.transactionHistoryRepository.getTransactionSummary(transactionId)
            // A failed lookup or empty data silently skips the notification.
            if (transactionSummary.success && transactionSummary.data != null) {
                val intent = Intent(applicationContext, TransactionDetailActivity::class.java).apply {
                    putExtra("transaction", transactionSummary.data)
                    putExtra("extra_came_from_push", true)
                }
                ChatNotifyUtils.notifyAppPaymentNotification(
                    applicationContext,
                    title,
                    body,
                    intent = intent,
                    activityClass = TransactionDetailActivity::class.java
                )
            }
        }
    }
}

internal fun NotificationHelper.handleBillSplitReceived(applicationContext: Context, data: Map<String, String>) {
    val userName = data["DATA_CONSUMER_FULL_NAME"]
    val body = data["body"]
    val title = data["title"]
    if (title == null) {
        return
    }
    val billSplit = BillSplit().apply {
        id = data["DATA_BILL_SPLIT_ID"]
        senderId = data["DATA_BILL_SPLIT_CREATOR_ID"]
    }
    // Same block rule as the declined case: a blocked creator gets no notification.
    if (ChatHelper.isUserBlocked(ChatHelper.attachDomain(billSplit.senderId))) {
        return
    }
    val intent = Intent(applicationContext, BillSplitReceivedDetailActivity::class.java).apply {
        putExtra("vo", billSplit)
        // Here the came-from-push key comes from the activity's constant instead of a literal.
        putExtra(BillSplitReceivedDetailActivity.EXTRA_CAME_FROM_PUSH, true)
    }
    ChatNotifyUtils.notifyAppPaymentNotification(
        applicationContext,
        title,
        body ?: "$userName has sent you a bill split request",
        intent = intent,
        activityClass = BillSplitReceivedDetailActivity::class.java
    )
}
