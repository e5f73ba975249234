/*
 * Wraps a chat Message as a sticker entry, reading the sticker name and category id from its JSON
 * when constructed.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickers

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage

data class UIStickerMessage(var message: Message) : UIBaseMessage(message) {

    var stickerName: String? = null
    var categoryId: Long? = null

    init {
        // Both fields stay null when the message has no JSON or a key is missing.
        if (message.json != null) {
            val json = message.valueForKey("sticker")
            json?.let {
                stickerName = json.toString()
            }

            val categoryJson = message.valueForKey("category-id")
            categoryJson?.let {
                // The value must parse as a whole number, so "7" gives 7; other text throws
                // NumberFormatException.
                categoryId = categoryJson.toString().toLong()
            }
        }
    }

    companion object {
        fun convert(message: Message): UIStickerMessage {
            return UIStickerMessage(message)
        }
    }

}
