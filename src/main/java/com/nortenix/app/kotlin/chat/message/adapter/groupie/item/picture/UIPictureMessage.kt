/*
 * Wraps a Message as a picture message, reading its thumbnail URL, image URL and pixel dimensions
 * from the message's keyed values once, at construction.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage

open class UIPictureMessage(pMessage: Message) : UIBaseFileMessage(pMessage) {

    var pMessage = pMessage

    var thumbnailUrl: String? = null

    var imageUrl: String? = null

    var imageWidth: Int? = 0
    var imageHeight: Int? = 0

    init {
        pMessage.stringForKey("thumbnail-url")?.let {
            thumbnailUrl = it
        }

        pMessage.stringForKey("image-url")?.let {
            imageUrl = it
        }

        // Parsing goes through toString, so both 640 and "640" give 640. A missing key leaves 0,
        // and a non-integer form such as "640.5" throws NumberFormatException.
        pMessage.valueForKey("image-width")?.let {
            imageWidth = it.toString().toInt()
        }

        pMessage.valueForKey("image-height")?.let {
            imageHeight = it.toString().toInt()
        }


    }

    companion object {
        fun convert(message: Message): UIPictureMessage {
            return UIPictureMessage(message)
        }

    }


}
