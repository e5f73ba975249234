/*
 * Adds link preview fields to the text-message wrapper, read once from the message's keyed values
 * at construction. A field stays null when its stored value is null, and the cast throws if the
 * value is not a string.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage

open class UILinkMessage(val lMessage: Message) : UITextMessage(lMessage) {

    var host:String? = lMessage.valueForKey("link-host") as String?
    var imageUrl:String? = lMessage.valueForKey("link-img") as String?
    var title:String? = lMessage.valueForKey("link-title") as String?
    var description:String? = lMessage.valueForKey("link-desc") as String?

    companion object {
        fun convert(message: Message): UILinkMessage {
            return UILinkMessage(message)
        }
    }
}
