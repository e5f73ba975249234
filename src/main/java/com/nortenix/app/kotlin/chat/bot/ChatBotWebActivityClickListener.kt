/*
 * Passes every non-null clicked view to the web screen's shared click handler and ignores null
 * views.
 */
package com.nortenix.app.kotlin.chat.bot

import android.view.View

class ChatBotWebActivityClickListener(
	@JvmField val activity: ChatBotWebActivity
) : View.OnClickListener {

	override fun onClick(view: View?) {
		view?.let { ChatBotWebActivity.onChatBotClick(activity, it) }
	}
}
