/*
 * Wraps a stored Message as a system-message UI model and copies out its text.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.system

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.UIBotBaseMessage

open class UIBotSystemMessage(message: Message) : UIBotBaseMessage(message) {

    var message: Message = message
    var text: String = ""

    init {

        // If getTextString returns null, text keeps its empty default.
        message.getTextString()?.let {
            this.text = it
        }

    }

    companion object {
        fun convert(message: Message): UIBotSystemMessage = UIBotSystemMessage(message)
    }

}
