/*
 * Forwards each bot-details answer it observes, cast to a Result, to the media view screen's
 * handler.
 */
package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

class ChatBotMediaViewActivityObserver(@JvmField val activity: ChatBotMediaViewActivity) :
	Observer<Any?> {

	override fun onChanged(response: Any?) {
		activity.onBotDetails(response as Result<*>)
	}
}
