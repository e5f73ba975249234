/*
 * Extends the picture message model with an optional video URL. The URL is read either from an API
 * BotMessage or from a stored Message, and it is written back when the model is turned into a
 * BotMessage again.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.video

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.picture.UIBotPictureMessage
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage

class UIBotVideoMessage: UIBotPictureMessage {

    var videoUrl : String? = null

    constructor(message: BotMessage): super(message){
        videoUrl = message.videoUrl
    }

    constructor(message: Message): super(message){
        // When the stored message has no videoUrl key, the field keeps its null default.
        val videoUrl = message.stringForKey("videoUrl")
        if (videoUrl != null) {
            this.videoUrl = videoUrl
        }
    }

    /**
     * Starts from the parent's BotMessage and adds videoUrl, so converting back keeps the URL.
     */
    override fun getBotMessageData(): BotMessage {
        val msg = super.getBotMessageData()
        msg.videoUrl = videoUrl
        return msg
    }

    companion object {
        fun convert(message : BotMessage): UIBotVideoMessage{
            return UIBotVideoMessage(message)
        }

        fun convert(message : Message): UIBotVideoMessage{
            return UIBotVideoMessage(message)
        }
    }
}
