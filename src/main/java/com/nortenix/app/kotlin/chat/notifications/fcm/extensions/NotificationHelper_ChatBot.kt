/*
 * Handles a merchant-bot interaction push. The bot id from the payload gets a domain attached. If
 * that bot is stored locally and the payload has an interaction id, the handler saves a pending
 * interaction state for the bot. It then posts a payment-style notification whose tap intent opens
 * ChatBotActivity for that bot.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context
import android.content.Intent
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitReceivedDetailActivity
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.InteractionState
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper

fun NotificationHelper.handleBotInteractionNotification(
        applicationContext: Context,
        data: Map<String, String>
) {
    // A missing body or title becomes an empty string, so neither one stops the notification.
    val text = data["body"] ?: ""
    val title = data["title"] ?: ""
    val botInteractionId = data["DATA_BOT_INTERACTION_ID"]
    val mbId =
            ChatHelper.attachDomain(data["DATA_MERCHANT_BOT_ID"])

    // The block runs only when getMerchantBot finds the bot, so an unknown bot gets no saved state
    // and no notification.
    MyStorageManager.shared().getMerchantBot(mbId)?.also {
        if (botInteractionId != null) {
            // The pending state is stored under the domain-attached id before the notification is
            // posted.
            MyStorageManager.shared().saveMerchantBotPendingInteractionState(
                    mbId,
                    InteractionState(mbId, botInteractionId)
            )

            val notificationIntent = Intent(applicationContext, ChatBotActivity::class.java)
            // The extra carries the same domain-attached id that keys the saved interaction state.
            notificationIntent.putExtra("chat_bot_entity_id", mbId)

            ChatNotifyUtils
                    .notifyAppPaymentNotification(
                            applicationContext,
                            title,
                            text,
                            intent = notificationIntent,
                            activityClass = BillSplitReceivedDetailActivity::class.java
                    )
        }
    }
}
fun NotificationHelper.handleBotMappingNotification(
        applicationContext: Context,
        data: Map<String, String>
) {
}
