/*
 * Feeds a paged list of conversation items built from repository threads, keeping only private
 * groups and threads that have messages, with the newest last message first. loadInitial fetches
 * page 0 sized by the PageTracker's itemCount, so a new source reloads every item counted so far
 * in one call. loadAfter continues from the following page, skips full pages that filter to
 * nothing, and updates the tracker. Each load posts LOADING and then LOADED to
 * networkStateLiveData.
 */
package com.nortenix.app.kotlin.chat.conversation.adapter.groupie

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import co.weldania.core.dao.Thread
import co.weldania.core.interfaces.ThreadType

import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result

import timber.log.Timber

class ConversationsPagedKeyedDataSource(
    private val conversationsRepository: ConversationsRepository,
    private val pageTracker: PageTracker,
) :
    PageKeyedDataSource<Int, ConversationItem>() {
    val networkStateLiveData = MutableLiveData<Result<NetworkState>>()
    private fun processThreads(threads: List<Thread>?): List<ConversationItem> {
        // A null thread list yields an empty list.
        return threads?.map { ConversationItem(UIConversation.convert(it)) } ?: mutableListOf()
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ConversationItem>,
    ) {
        networkStateLiveData.postValue(
            Result(
                false,
                NetworkState.LOADING,
                "Please wait..."
            )
        )
        var key = params.key
        var fetched = conversationsRepository.getPrivateThreadsPaginated(
            key,
            PAGE_SIZE
        )
        // Keeps fetching while a page is full but every thread would be filtered out; a short page
        // ends the loop because no more data follows it.
        while (fetched.size == PAGE_SIZE &&
            fetched.none { it.type == ThreadType.PrivateGroup || it.messages.isNotEmpty() }
        ) {
            key++
            fetched = conversationsRepository.getPrivateThreadsPaginated(key, PAGE_SIZE)
        }
        // Sorting covers only the threads fetched in this call, and threads without a last message
        // date sort as 0L, so they come last.
        val threadList = fetched
            .filter { it.type == ThreadType.PrivateGroup || it.messages.isNotEmpty() }
            .sortedByDescending { it.lastMessage?.date?.time ?: 0L }
            .also {
                // Example: params.key 3 with two full, empty pages skipped leaves key at 5, so
                // itemCount grows by 10 * 3 = 30 and the next key is 6.
                pageTracker.currentPage = key
                // Grows by PAGE_SIZE per fetched page even when a page came back short or was filtered down.
                pageTracker.itemCount += PAGE_SIZE * (key - params.key + 1)
            }

        Timber.tag(TAG).d("loadAfter PageTracker = $pageTracker paramKey = ${params.key}")
        callback.onResult(processThreads(threadList), key + 1)
        networkStateLiveData.postValue(Result(true, NetworkState.LOADED))
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ConversationItem>,
    ) {
        Timber.tag(TAG).d("loadInitial PageTracker = $pageTracker")
        networkStateLiveData.postValue(
            Result(
                false,
                NetworkState.LOADING,
                "Please wait..."
            )
        )
        // Requests page 0 with a size of itemCount, for example 30 after earlier loads, so one
        // call restores every tracked item.
        val threadList = conversationsRepository.getPrivateThreadsPaginated(
            initialPage,
            pageTracker.itemCount
        )
            .filter { it.type == ThreadType.PrivateGroup || it.messages.isNotEmpty() }
            .sortedByDescending { it.lastMessage?.date?.time ?: 0L }
        // Passes no previous key, so no earlier pages are loaded. The next key is itemCount /
        // PAGE_SIZE, for example 30 / 10 = 3, which is the page after those already loaded.
        callback.onResult(processThreads(threadList), null, pageTracker.itemCount / PAGE_SIZE)
        networkStateLiveData.postValue(Result(true, NetworkState.LOADED))
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ConversationItem>,
    ) {
    }

    companion object {
        const val PAGE_SIZE = 10
        private const val initialPage = 0
        private val TAG = ConversationsPagedKeyedDataSource::class.java.simpleName
    }
}
