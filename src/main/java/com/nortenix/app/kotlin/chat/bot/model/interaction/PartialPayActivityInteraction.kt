/*
 * Opens the merchant partial-pay screen for a chat bot step, with amount limits and other session
 * details parsed from cMap into sessionData when the object is built.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.extension.startMerchantPartialPayActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot

data class PartialPayActivityInteraction(
    val id: String,
    val cMap: Map<String, Any>
) : ActivityInteraction(id, cMap) {

    var sessionData: SessionData? = null

    init {
        // Stays null when cMap has no appRelatedSessionData entry.
        sessionData = SessionData.createFromMap(cMap)
    }

    override fun getData(): Map<String, String> = mutableMapOf()

    override fun startActivity(activity: ChatBotActivity, chatBot: ChatBot) {
        startMerchantPartialPayActivity(chatBot, activity, this)
    }
}
