/*
 * Chat list item for a bot video message that keeps BotMessagePictureItem's behaviour and swaps in
 * the bot_message_video layout.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.video

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture.BotMessagePictureItem

class BotMessageVideoItem(
    val botVideoMessage: UIBotVideoMessage
): BotMessagePictureItem(botVideoMessage) {

    private val TAG = BotMessageVideoItem::class.java.simpleName

    override fun getLayout(): Int = R.layout.bot_message_video
}
