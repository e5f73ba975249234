package com.nortenix.app.kotlin.chat.bot.model.api

import com.google.gson.annotations.SerializedName
import com.nortenix.app.kotlin.chat.bot.model.ChatBot

/**
 * Unread count is read from unreadCount or unreadMerchantCount. An absent key gives 0.
 */
data class BotMessageCount(
    @field:SerializedName("botId") val botEntityId: String?,
    @field:SerializedName(value = "unreadCount", alternate = arrayOf("unreadMerchantCount")) val unreadCount: Int = 0
) {
    var chatBot: ChatBot? = null
}
