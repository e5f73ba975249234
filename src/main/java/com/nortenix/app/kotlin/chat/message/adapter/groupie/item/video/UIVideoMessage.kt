package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage

/**
 * A video message: the uploaded video and its thumbnail, read from the message's meta values.
 */
class UIVideoMessage(vMessage: Message) : UIBaseFileMessage(vMessage) {

    var thumbnailUrl: String? = null

    var videoUrl: String? = null

    init {
        vMessage.stringForKey("thumbnail-url")?.let {
            thumbnailUrl = it
        }

        vMessage.stringForKey("video-url")?.let {
            videoUrl = it
        }
    }

    companion object {
        fun convert(message: Message): UIVideoMessage {
            return UIVideoMessage(message)
        }
    }
}
