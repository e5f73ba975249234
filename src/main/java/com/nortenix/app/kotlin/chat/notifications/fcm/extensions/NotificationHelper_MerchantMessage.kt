/*
 * Turns a merchant-bot push payload into a system notification: it requires a non-blank message
 * id, bot id, title and body, then on an IO coroutine fetches the merchant message and posts a
 * notification that opens the bot chat.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm.extensions

import android.content.Context
import android.content.Intent
import com.nortenix.app.kotlin.chat.bot.BotItemHelper
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.notifications.fcm.ChatNotifyUtils
import com.nortenix.app.kotlin.chat.notifications.fcm.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun NotificationHelper.handleMerchantMessage(applicationContext: Context, data: Map<String, String>) {
    val messageId = data["MSG_ID"]
    val merchantBotId = data["DATA_BOT_ID"]
    val notifyTitle = data["title"]
    val notifyBody = data["body"]
    // Any missing or blank field drops the push silently, so no notification is shown.
    if (notifyTitle.isNullOrBlank() || notifyBody.isNullOrBlank() || messageId.isNullOrBlank() || merchantBotId.isNullOrBlank()) {
        return
    }
    GlobalScope.launch(Dispatchers.IO) {
        // The fetch finishes before the notification is posted in the same coroutine; the bot id
        // gets its domain attached here and in the intent extra.
        BotItemHelper.instance.getMerchantMessageData(ChatHelper.attachDomain(merchantBotId), messageId)
        val intent = Intent(applicationContext, ChatBotActivity::class.java)
        intent.putExtra("chat_bot_entity_id", ChatHelper.attachDomain(merchantBotId))
        ChatNotifyUtils.notifyMerchantMessage(applicationContext, notifyTitle, notifyBody, merchantBotId, ChatBotActivity::class.java, intent)
    }
}
