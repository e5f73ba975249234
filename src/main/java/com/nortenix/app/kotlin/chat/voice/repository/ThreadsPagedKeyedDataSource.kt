/*
 * Pages conversation threads of one type into list items and keeps only the threads whose creator
 * is the current user. Each load asks the repository for the messages after a key message and
 * filters them. While a fetched page is non-empty but yields no kept thread, it fetches the next
 * page. The last raw message of the final fetched page becomes the next key. loadingState, and
 * initialLoading on the first load, post LOADING before the work and LOADED after it, and loading
 * runs forward only.
 */
package com.nortenix.app.kotlin.chat.voice.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.voice.groupie.ConversationItem
import com.nortenix.common.model.NetworkState

import timber.log.Timber

class ThreadsPagedKeyedDataSource(
    private val repository: ConversationsRepository,
    private val threadType: Int) : PageKeyedDataSource<Message, ConversationItem>() {
    val initialLoading = MutableLiveData<NetworkState>()
    private var mapGroupedItems: MutableMap<String, List<Message>> = mutableMapOf()
    val listItems: ArrayList<UIConversation> = arrayListOf()
    val loadingState = MutableLiveData<NetworkState>()


    /**
     * Builds one ConversationItem per kept message and also appends that thread's UIConversation
     * to listItems, which grows across every page this source loads and is never cleared here.
     */
    private fun convertToItems(messages: List<Message>): List<ConversationItem> {
        val list = arrayListOf<ConversationItem>()
        for( i in messages.indices){
            // Only threads created by the current user are kept
            if(messages[i].thread.creatorEntityId ==  ChatHelper.getCurrentUser()?.entityID){
                val uiConversation = UIConversation.convert(messages[i].thread)
                list.add(ConversationItem(uiConversation))
                listItems.add(UIConversation.convert(messages[i].thread))
            }
        }
        return list
    }

    override fun loadAfter(params: LoadParams<Message>, callback: LoadCallback<Message, ConversationItem>) {
        Timber.tag(TAG).v("loadAfter()")
        loadingState.postValue(NetworkState.LOADING)
        // With a null key no request is made, and only the two states are posted.
        params.key?.let {
           var response = repository.loadMoreThreads(it, this.threadType)
            var items = convertToItems(response)
            // Pages with no kept threads are skipped so an empty page is not taken as the end.
            while (items.isEmpty() && response.size > 0) {
                response = repository.loadMoreThreads(response.last(), this.threadType)
                items = convertToItems(response)
            }
            // An empty response means the repository has run out, and the callback is then not
            // called, so no further key is offered.
            if (response.size > 0) {
                callback.onResult(items, response.last())
            }
        }
        loadingState.postValue(NetworkState.LOADED)
    }

    /**
     * Only logs, so nothing is ever prepended to the list.
     */
    override fun loadBefore(params: LoadParams<Message>, callback: LoadCallback<Message, ConversationItem>) {
        Timber.tag(TAG).v("loadBefore()")
    }

    override fun loadInitial(params: LoadInitialParams<Message>, callback: LoadInitialCallback<Message, ConversationItem>) {
        Timber.tag(TAG).v("loadInitial()")
        Timber.tag(TAG).v("Initial Request Load Size: %s", params.requestedLoadSize)

        initialLoading.postValue(NetworkState.LOADING)
        loadingState.postValue(NetworkState.LOADING)
        // A null key asks for the first page. For example, if that page returns 20 threads created
        // by others and the next call, keyed on its 20th message, returns 5 with 2 kept, the
        // callback gets those 2 items, a null previous key and the 5th message as the next key.
        var currentThreadsList = repository.loadMoreThreads(null, threadType)
        Timber.tag(TAG).v(currentThreadsList.size.toString())
        var items = convertToItems(currentThreadsList)
        // As in loadAfter, pages with no kept threads are skipped so the list does not end empty.
        while (items.isEmpty() && currentThreadsList.size > 0) {
            currentThreadsList = repository.loadMoreThreads(currentThreadsList.last(), threadType)
            items = convertToItems(currentThreadsList)
        }
        if (currentThreadsList.size > 0) {
            callback.onResult(items, null, currentThreadsList.last())
        }

        initialLoading.postValue(NetworkState.LOADED)
        loadingState.postValue(NetworkState.LOADED)
    }

    companion object {
        private val TAG = ThreadsPagedKeyedDataSource::class.java.simpleName
    }
}
