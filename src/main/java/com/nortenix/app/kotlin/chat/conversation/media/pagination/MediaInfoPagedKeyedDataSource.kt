/*
 * Loads a thread's media messages page by page from MediaInfoRepository and turns each Message
 * into a list item for the media screen. The first page is requested with a null key, and the last
 * message of every page becomes the key for the next one, so paging only moves forward. Each load
 * marks loadingState as LOADING before the repository call and LOADED after it, and the first load
 * also marks initialLoading, whether or not anything came back.
 */
package com.nortenix.app.kotlin.chat.conversation.media.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import co.weldania.core.dao.Message
import co.weldania.core.types.MessageType
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaBaseItem
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaInfoFileItem
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaInfoImageItem
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaInfoLinkItem
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaInfoVideoItem
import com.nortenix.app.kotlin.chat.conversation.media.repository.MediaInfoRepository
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.UIFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.UILinkMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.common.model.NetworkState
import timber.log.Timber

class MediaInfoPagedKeyedDataSource(
    private val repository: MediaInfoRepository,
    private val threadId: Long,
    private val mediaType: Int
) : PageKeyedDataSource<Message, MediaBaseItem>() {
    val initialLoading = MutableLiveData<NetworkState>()
    val loadingState = MutableLiveData<NetworkState>()
    var listSearchedItems: MutableList<Message> = mutableListOf()

    override fun loadInitial(
        params: LoadInitialParams<Message>,
        callback: LoadInitialCallback<Message, MediaBaseItem>
    ) {
        listSearchedItems = mutableListOf()
        Timber.tag(TAG).v("loadInitial()")
        Timber.tag(TAG).v("Initial Request Load Size: %s", params.requestedLoadSize)
        // postValue lets these updates be sent from whichever thread runs the load.
        initialLoading.postValue(NetworkState.LOADING)
        loadingState.postValue(NetworkState.LOADING)
        val list = repository.loadMediaInfo(threadId, mediaType, null)
        if (list.size > 0) {
            // A null previous key means loadBefore is never asked to load data; the last message
            // is passed as the next-page key.
            callback.onResult(convertToItems(list), null, list.last())
        }
        initialLoading.postValue(NetworkState.LOADED)
        loadingState.postValue(NetworkState.LOADED)
    }

    override fun loadBefore(
        params: LoadParams<Message>, callback: LoadCallback<Message, MediaBaseItem>
    ) {
        Timber.tag(TAG).v("loadBefore()")
    }

    override fun loadAfter(
        params: LoadParams<Message>, callback: LoadCallback<Message, MediaBaseItem>
    ) {
        Timber.tag(TAG).v("loadAfter()")
        val start = System.currentTimeMillis()
        loadingState.postValue(NetworkState.LOADING)
        // The key is the last Message of the previous page and is handed to the repository
        // unchanged; when the result is empty no callback is made.
        if (params.key != null) {
            Timber.tag(ChatActivity.TAG).v("Key : " + params.key.textString)
            val list = repository.loadMediaInfo(threadId, mediaType, params.key)
            if (list.size > 0) {
                val items = convertToItems(list)
                Timber.tag(TAG).v("Load After Message Count: %s", items.size)
                callback.onResult(items, list.last())
            }
        }
        loadingState.postValue(NetworkState.LOADED)
    }

    /**
     * Keeps the repository's order, one item per message.
     */
    private fun convertToItems(list: List<Message>): List<MediaBaseItem> {
        val items: MutableList<MediaBaseItem> = ArrayList()
        for (message in list) {
            items.add(getItem(message))
        }
        return items
    }

    /**
     * Maps a message to an item class by its type: File, Link and Video map directly, and a Reply
     * is mapped by its replyMessageType string. Every other type falls through to an image item,
     * as does a Reply whose string is not link, file or video. For example, a Reply with
     * replyMessageType file yields a MediaInfoFileItem, while a Reply with any other value yields
     * a MediaInfoImageItem.
     */
    private fun getItem(message: Message): MediaBaseItem {
        when (message.messageType) {
            MessageType.File -> return MediaInfoFileItem(UIFileMessage.convert(message))
            MessageType.Link -> return MediaInfoLinkItem(UILinkMessage.convert(message))
            MessageType.Video -> return MediaInfoVideoItem(UIVideoMessage.convert(message))
            MessageType.Reply -> when (message.stringForKey("replyMessageType")) {
                "link" -> return MediaInfoLinkItem(UILinkMessage.convert(message))
                "file" -> return MediaInfoFileItem(UIFileMessage.convert(message))
                "video" -> return MediaInfoVideoItem(UIVideoMessage.convert(message))
            }
            else -> {}
        }
        return MediaInfoImageItem(UIPictureMessage.convert(message))
    }

    companion object {
        private val TAG = MediaInfoPagedKeyedDataSource::class.java.simpleName
    }

}
