/*
 * Receives TextCrawler's link-preview result. Only when the flag is true does it turn the given
 * message into a link message, with the description, every image URL and the first image (or
 * null), and keep its type as Text.
 */
package com.nortenix.app.kotlin.home

import co.weldania.core.dao.Message
import co.weldania.core.types.MessageType
import com.leocardz.link.preview.library.LinkPreviewCallback
import com.leocardz.link.preview.library.SourceContent

class HandleLinkTextPreviewCallback(private val message: Message):LinkPreviewCallback {
    override fun onPre() {

    }

    override fun onPos(sourceContent: SourceContent?, b: Boolean) {
        if(b){
            message.setAsLinkMessage(
                    sourceContent?.description,
                    sourceContent?.images.orEmpty(),
                    sourceContent?.images.orEmpty().firstOrNull())
                    .setType(MessageType.Text)
        }
    }

}
