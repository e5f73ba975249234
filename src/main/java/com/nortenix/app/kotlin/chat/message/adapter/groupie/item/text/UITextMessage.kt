/*
 * Wraps a chat Message for display and copies its textString into text during construction. text
 * stays null when the message has none.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage

open class UITextMessage(var message: Message): UIBaseMessage(message) {

    companion object {

        fun convert(message: Message) : UITextMessage {
            return UITextMessage(message)
        }

    }

    var text: String? = null

    init {
        message.textString?.apply {
            text = this
        }
    }

}
