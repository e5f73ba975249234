package com.nortenix.app.kotlin.chat.bot

import android.view.View

class ChatBotWebActivityClickListener(
	@JvmField val activity: ChatBotWebActivity
) : View.OnClickListener {

	external override fun onClick(view: View?)

	companion object {
		init {
			// Loads the native implementations of the external members
			System.loadLibrary("dilates")
		}
	}
}
