/*
 * Loads one page of media messages for a thread, filtered by media type and continuing from
 * fromMessage, through the app's MyThreadHandler, blocking the calling thread until the Single
 * delivers its list.
 */
package com.nortenix.app.kotlin.chat.conversation.media.repository

import co.weldania.core.dao.Message
import co.weldania.core.session.ChatSDK
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyThreadHandler

class MediaInfoRepository() {
    companion object {
        var TAG = MediaInfoRepository::class.java.simpleName
    }

    fun loadMediaInfo(threadId : Long, mediaType :Int, fromMessage : Message?) : List<Message> {
        val threads = (ChatSDK.thread() as MyThreadHandler).loadMoreMediaInfo(
            threadId = threadId,
            mediaType = mediaType,
            message = fromMessage
        ).blockingGet()
        return threads
    }


}
