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
    val onActive = `ChatBotActivity_ActivityInteractionKt$start1LinkMerchantDirectPayActivity$1$1`(activity, chatBot, interaction)
    val onInactive = `ChatBotActivity_ActivityInteractionKt$start1LinkMerchantDirectPayActivity$1$2`(activity, interaction!!)
    activity.doIfWalletActive({ onActive.invoke(it) }, onInactive::invokeUnit)
}

fun startMerchantDirectPayActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: DirectPayActivityInteraction?) {
    val onActive = `ChatBotActivity_ActivityInteractionKt$startMerchantDirectPayActivity$1$1`(activity, chatBot, interaction)
    val onInactive = `ChatBotActivity_ActivityInteractionKt$startMerchantDirectPayActivity$1$2`(activity, interaction!!)
    activity.doIfWalletActive({ onActive.invoke(it) }, onInactive::invokeUnit)
}

/** The merchant's page opens in the bot web screen; its data comes back under request code 5620. */
fun startMerchantExternalURLActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: Interaction?) {
    val intent = Intent(activity, ChatBotWebActivity::class.java)
        .putExtra(ChatBotWebActivity.EXTRA_URL, (interaction as? WebActivityInteraction)?.url)
        .putExtra(ChatBotWebActivity.EXTRA_INTERACTION_ID, interaction?.interactionId)
        .putExtra(ChatBotWebActivity.EXTRA_BOT_ENTITY_ID, chatBot?.entityId)
    activity.startActivityForResult(intent, 5620)
}

fun startMerchantPartialPayActivity(chatBot: ChatBot?, activity: ChatBotActivity, interaction: PartialPayActivityInteraction?) {
    val onActive = `ChatBotActivity_ActivityInteractionKt$startMerchantPartialPayActivity$1$1`(activity, interaction)
    val onInactive = `ChatBotActivity_ActivityInteractionKt$startMerchantPartialPayActivity$1$2`(activity, interaction!!)
    activity.doIfWalletActive({ onActive.invoke(it) }, onInactive::invokeUnit)
}
