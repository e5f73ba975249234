/*
 * Pages a thread's audio messages into left or right voice-note items and updates read state while
 * loading. Each load asks the repository for audio messages after a key message and runs them
 * through ChatHelper.computeBubbles before converting them. The last raw message of the fetched
 * page becomes the next key. convertToItems marks other people's unread audio as read and calls
 * ChatHelper.updateRecieptsForGroup for the user's own unseen audio in private one-to-one threads,
 * so every load can trigger these calls. Loading runs forward only.
 */
package com.nortenix.app.kotlin.chat.voice.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType

import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.message.repository.MessagesPagedKeyedDataSource
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceBaseItem
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceNoteItemLeft
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceNoteItemRight
import com.nortenix.common.model.NetworkState

import timber.log.Timber

class VoiceMessagesPagedKeyedDataSource(
    private val repository: ChatMessagesRepository,
    private val thread: Thread) : PageKeyedDataSource<Message, VoiceBaseItem>() {
    val initialLoading = MutableLiveData<NetworkState>()
    val loadingState = MutableLiveData<NetworkState>()
    private var mapGroupedItems: MutableMap<String, List<Message>> = mutableMapOf()

    /**
     * Takes bubble-processed messages and returns only the audio ones as items, in input order.
     * The read and receipt calls run before each message is converted.
     */
    private fun convertToItems(messages: List<Message>): List<VoiceBaseItem> {
        val list = arrayListOf<VoiceBaseItem>()
        val messagIds = arrayListOf<Message>()

        for (m in messages) {
            // Only the user's own audio in a one-to-one private thread whose status is not yet
            // Seen gets its receipts refreshed.
            if(m.thread.type == ThreadType.Private1to1 && m.sender.isMe && m.messageStatus != MessageSendStatus.Seen && m.messageType == MessageType.Audio)
                ChatHelper.updateRecieptsForGroup(m)

            if (!m.sender.isMe && !m.isRead && m.messageType == MessageType.Audio) {
                // Mark my friends message as read on load
                ChatHelper.markMessageRead(m)

                messagIds.add(m)
            }


            // getItem yields null for any non-audio message, and that message is then dropped.
            val item = getItem(m)
            if (item != null) list.add(item)
        }
        return list
    }

    /**
     * The user's own messages become right-side items. Other messages become left-side items that
     * also carry the thread's type as an Int.
     */
    private fun getItem(it: Message): VoiceBaseItem? {
        if (it.messageType == MessageType.Audio) {
            if (it.sender.isMe) {
                val message: UIAudioMessage = UIAudioMessage.convert(it)
                return VoiceNoteItemRight(message)
            } else {
                val message: UIAudioMessage = UIAudioMessage.convert(it)
                return VoiceNoteItemLeft(message, thread.type.toInt())
            }
        }
        return null
    }

    override fun loadAfter(params: LoadParams<Message>, callback: LoadCallback<Message, VoiceBaseItem>) {
        // Load data into the list
        Timber.tag(TAG).v("loadAfter()")
        val t0 = System.currentTimeMillis()
        loadingState.postValue(NetworkState.LOADING)
        // The key is the last message of the previous page.
        val messages = repository.loadMoreMessagesByType(params.key, MessageType.Audio,thread)
        if (messages.size > 0) {
            val bubbleMessages = ChatHelper.computeBubbles(messages)
            val list = convertToItems(bubbleMessages)

            Timber.tag(TAG).v("Load After Message Count: %s", list.size)
            // The next key comes from the raw page, not from bubbleMessages. The callback runs
            // even if no item survived conversion, while an empty page posts no result.
            callback.onResult(list, messages.last())
            Timber.tag(TAG).v("Load After Loading Time (ms): %s", System.currentTimeMillis() - t0)
        }
        loadingState.postValue(NetworkState.LOADED)
    }

    override fun loadBefore(params: LoadParams<Message>, callback: LoadCallback<Message, VoiceBaseItem>) {
        Timber.tag(TAG).v("loadBefore()")
    }

    override fun loadInitial(params: LoadInitialParams<Message>, callback: LoadInitialCallback<Message, VoiceBaseItem>) {
        Timber.tag(TAG).v("loadInitial()")
        Timber.tag(TAG).v("Initial Request Load Size: %s", params.requestedLoadSize)

        val t0 = System.currentTimeMillis()

        initialLoading.postValue(NetworkState.LOADING)
        loadingState.postValue(NetworkState.LOADING)

        // A null key asks for the first page, and the previous-page key is null because nothing is
        // loaded before it.
        val messages = repository.loadMoreMessagesByType(null, MessageType.Audio,thread)
        if (messages.size > 0) {
            val bubbleMessages = ChatHelper.computeBubbles(messages)
            val list = convertToItems(bubbleMessages)

            Timber.tag(TAG).v("Initial Message Count: %s", list.size)

            callback.onResult(list, null, messages.last())
            Timber.tag(TAG).v("Initial Loading Time (ms): %s", System.currentTimeMillis() - t0)
        }

        initialLoading.postValue(NetworkState.LOADED)
        loadingState.postValue(NetworkState.LOADED)
    }



    companion object {
        private val TAG = MessagesPagedKeyedDataSource::class.java.simpleName
    }
}
