/*
 * UI model for a bot text message holding an optional title, description and link. One constructor
 * copies them from an API BotMessage, the other reads them by key from a stored Message.
 * getBotMessageData rebuilds a BotMessage, and picture messages extend this class.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.UIBotBaseMessage
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage

open class UIBotTextMessage : UIBotBaseMessage {

    var title: String? = null
    var description: String? = null
    var link: String? = null


    /**
     * Calls the base class's no-argument constructor, since the API message is not a stored
     * Message.
     */
    constructor(message: BotMessage) : super() {
        this.title = message.title
        this.description = message.description
        this.link = message.link
    }

    /**
     * The first two arguments are always null, so only title, description and link survive the
     * round trip.
     */
    open fun getBotMessageData(): BotMessage =
        BotMessage(
            null,
            null,
            this.title,
            this.description,
            link = this.link
        )

    constructor(message: Message) : super(message){

        // Missing keys leave the matching field null.
        val title = message.stringForKey("title")
        if (title != null){
            this.title = title
        }

        val description = message.stringForKey("description")
        if (description != null){
            this.description = description
        }

        val link = message.stringForKey("link")
        if (link != null){
            this.link = link
        }

    }

    companion object{
        fun convert(message: BotMessage) = UIBotTextMessage(message)
        fun convert(message: Message) = UIBotTextMessage(message)

    }

}
