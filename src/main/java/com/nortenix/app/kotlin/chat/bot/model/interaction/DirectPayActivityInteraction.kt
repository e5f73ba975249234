/*
 * Activity interaction that starts the merchant direct-pay screen with the bot, the screen and
 * itself.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.extension.startMerchantDirectPayActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot

data class DirectPayActivityInteraction(
    val id: String,
    val cMap: Map<String, Any?>
) : ActivityInteraction(id, cMap) {

    /**
     * Parsed from cMap on construction; left out of data class equality.
     */
    var sessionData = SessionData.createFromMap(cMap)

    override fun startActivity(activity: ChatBotActivity, chatBot: ChatBot) {
        startMerchantDirectPayActivity(chatBot, activity, this)
    }

    /**
     * Returns an empty map, so any items' component data is ignored.
     */
    override fun getData(): MutableMap<String, String?> {
        return mutableMapOf()
    }
}
