package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.bot.model.ChatBot

/**
 * Keeps both the activity and the bot, so each observer carries its bot alongside every response.
 */
class ChatBotActivityBotObserver(
	@JvmField val activity: ChatBotActivity,
	@JvmField val bot: ChatBot
) : Observer<Any?> {

	/**
	 * The response is untyped and nullable, so it must be checked before use.
	 */
	external override fun onChanged(response: Any?)

	companion object {
		init {
			// Loads the native implementations of the external members
			System.loadLibrary("dilates")
		}
	}
}
