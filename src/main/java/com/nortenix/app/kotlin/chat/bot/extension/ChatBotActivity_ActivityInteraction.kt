/*
 * Starts the bot's payment screens and its merchant web screen from a ChatBotActivity. The three
 * payment starters each build a pair of callbacks from the interaction and let doIfWalletActive
 * choose which one runs. The merchant URL starter skips the wallet check and launches
 * ChatBotWebActivity directly.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import android.content.Intent
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.ChatBotWebActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.interaction.DirectPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.OneLinkDirectPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.PartialPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.WebActivityInteraction

// Each payment flow first needs an active wallet; without one the interaction is ended. The
// request codes are the ones BotInteractionsFragment.onActivityResult posts the interaction for.

fun start1LinkMerchantDirectPayActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: OneLinkDirectPayActivityInteraction?) {
    val onActive = Start1LinkMerchantDirectPayActiveFunction(activity, chatBot, interaction)
    // The interaction is force-unwrapped for the inactive branch, so a null interaction throws
    // here even when the wallet is active.
    val onInactive = Start1LinkMerchantDirectPayInactiveFunction(activity, interaction!!)
    // The active branch receives whatever doIfWalletActive passes it; the inactive branch takes no
    // argument.
    activity.doIfWalletActive({ onActive.invoke(it) }, onInactive::invokeUnit)
}

fun startMerchantDirectPayActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: DirectPayActivityInteraction?) {
    val onActive = StartMerchantDirectPayActiveFunction(activity, chatBot, interaction)
    val onInactive = StartMerchantDirectPayInactiveFunction(activity, interaction!!)
    activity.doIfWalletActive({ onActive.invoke(it) }, onInactive::invokeUnit)
}

/** The merchant's page opens in the bot web screen; its data comes back under request code 5620. */
fun startMerchantExternalURLActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: Interaction?) {
    // An interaction that is not a WebActivityInteraction yields a null URL extra, and a null
    // interaction or chat bot leaves its matching extra null as well.
    val intent = Intent(activity, ChatBotWebActivity::class.java)
        .putExtra(ChatBotWebActivity.EXTRA_URL, (interaction as? WebActivityInteraction)?.url)
        .putExtra(ChatBotWebActivity.EXTRA_INTERACTION_ID, interaction?.interactionId)
        .putExtra(ChatBotWebActivity.EXTRA_BOT_ENTITY_ID, chatBot?.entityId)
    activity.startActivityForResult(intent, 5620)
}

fun startMerchantPartialPayActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: PartialPayActivityInteraction?) {
    // Unlike the two direct-pay starters, this one builds its active callback without the chat
    // bot.
    val onActive = StartMerchantPartialPayActiveFunction(activity, interaction)
    val onInactive = StartMerchantPartialPayInactiveFunction(activity, interaction!!)
    activity.doIfWalletActive({ onActive.invoke(it) }, onInactive::invokeUnit)
}
