/*
 * A chat bot step that opens an external URL screen, taking url from cMap and returning
 * webViewData, once set, as its data.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.extension.startMerchantExternalURLActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot

data class WebActivityInteraction(
        val id: String,
        val cMap: Map<String, Any>
) : ActivityInteraction(id, cMap) {

    /**
     * Reads cMap["url"]; withDefault makes a missing key read as null instead of throwing, while a
     * non-String value fails the cast.
     */
    val url: String? by cMap.withDefault { null }

    var webViewData: Map<String, String>? = null

    override fun getData(): Map<String, String> {
        // Falls back to an empty map while webViewData is still null.
        return webViewData ?: mutableMapOf()
    }

    override fun startActivity(activity: ChatBotActivity, chatBot: ChatBot) {
        startMerchantExternalURLActivity(chatBot, activity, this)
    }
}
