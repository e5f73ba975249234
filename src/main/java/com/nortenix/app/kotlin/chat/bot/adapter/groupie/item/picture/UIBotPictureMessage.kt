/*
 * Extends the text-message UI model with an image URL. It can be built from an API BotMessage or
 * from a stored Message, and getBotMessageData turns it back into a BotMessage.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.text.UIBotTextMessage
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage

open class UIBotPictureMessage : UIBotTextMessage {

    var imageUrl: String? = null

    constructor(message: BotMessage) : super(message) {

        this.imageUrl = message.imageUrl

    }

    /**
     * Takes the BotMessage built by the parent, with its title, description and link, and adds
     * imageUrl to it.
     */
    override fun getBotMessageData(): BotMessage {

        val message = super.getBotMessageData()

        message.imageUrl = imageUrl

        return message

    }

    /**
     * When the stored Message has no "imageUrl" key, imageUrl stays null.
     */
    constructor(message: Message) : super(message){

        val imageUrl = message.stringForKey("imageUrl")
        if (imageUrl != null){
            this.imageUrl = imageUrl
        }

    }

    companion object{
        fun convert(message: BotMessage) = UIBotPictureMessage(message)
        fun convert(message: Message) = UIBotPictureMessage(message)

    }

}
