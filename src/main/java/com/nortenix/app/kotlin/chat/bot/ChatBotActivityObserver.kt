package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.Observer

/**
 * The activity is held strongly for as long as this observer is reachable.
 */
class ChatBotActivityObserver(@JvmField val activity: ChatBotActivity) :
	Observer<Any?> {

	external override fun onChanged(response: Any?)

	companion object {
		init {
			// Loads the native implementations of the external members
			System.loadLibrary("dilates")
		}
	}
}
