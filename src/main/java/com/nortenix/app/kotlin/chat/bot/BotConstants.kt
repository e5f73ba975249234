/*
 * Groups string constants for the chat bot package under one object so callers refer to them by
 * name.
 */
package com.nortenix.app.kotlin.chat.bot

object BotConstants {
    const val CONSUMER_MOBILE_NUMBER: String = ""
    const val CONSUMER_NUMBER: String = ""
    const val MERCHANT_USER_ID: String = ""
    const val PARTIAL_BILL_PAY_INTERACTION_ID: String = ""
    const val STORM_BOT_ENTITY_ID: String = ""
}
