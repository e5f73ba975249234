/*
 * Attachment model reading the file URL, preview path and preview URL from the wrapped Message's
 * keyed values.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage

/**
 * Ui message instance used for attachment files messages.
 */
class UIFileMessage(val fMessage: Message): UIBaseFileMessage(fMessage) {

    var fileUrl: String? = null
    var filePreviewPath: String? = null
    var filePreviewUrl: String? = null

    companion object {
        fun convert(message: Message): UIFileMessage {
            return UIFileMessage(message)
        }
    }

    /**
     * Sits after the property declarations because Kotlin runs initialisers in source order, so an
     * earlier block would be reset to null; a stored value that is not a String makes the cast
     * throw.
     */
    init {
        fileUrl = fMessage.valueForKey("file-url") as String?
        filePreviewPath = fMessage.valueForKey("file-preview-path") as String?
        filePreviewUrl = fMessage.valueForKey("file-preview-url") as String?
    }

}
