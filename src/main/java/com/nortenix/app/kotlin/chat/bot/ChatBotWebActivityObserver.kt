/*
 * Passes each observed answer, cast to a Result, to the web screen, which builds its page from it.
 */
package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

class ChatBotWebActivityObserver(@JvmField val activity: ChatBotWebActivity) : Observer<Any?> {

	/** The bot read for this page. */
	override fun onChanged(response: Any?) {
		ChatBotWebActivity.onChatBotResult(activity, response as Result<*>)
	}
}
