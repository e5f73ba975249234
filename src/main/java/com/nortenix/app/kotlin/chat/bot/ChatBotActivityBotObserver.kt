package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.common.model.Result

/**
 * Keeps both the activity and the bot, so each observer carries its bot alongside every response.
 */
class ChatBotActivityBotObserver(
	@JvmField val activity: ChatBotActivity,
	@JvmField val bot: ChatBot
) : Observer<Any?> {

	/**
	 * The bot's thread is ready (only the first set-up succeeds): its messages are listened to and
	 * the interactions are shown.
	 */
	override fun onChanged(response: Any?) {
		if ((response as? Result<*>)?.success != true) return
		bot.entityId?.let { activity.chatBotViewModel.setupBotMessageListener(it) }
		activity.replaceFragment(activity.botInteractionsFragment, BotInteractionsFragment.TAG)
	}
}
