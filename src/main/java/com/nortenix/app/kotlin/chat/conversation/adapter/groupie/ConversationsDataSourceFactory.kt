/*
 * Builds paged data sources for conversation items and keeps the latest one. Each create call
 * replaces the stored source, so the network-state LiveData and invalidate always refer to the
 * newest source. Before the first create there is no source: getResultLiveData returns null and
 * invalidate does nothing.
 */
package com.nortenix.app.kotlin.chat.conversation.adapter.groupie

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result

class ConversationsDataSourceFactory
constructor(conversationsRepository: ConversationsRepository, pageTracker: PageTracker) :
    DataSource.Factory<Int, ConversationItem>() {


    private val conversationsRepository: ConversationsRepository = conversationsRepository
    private val pageTracker: PageTracker = pageTracker
    // Holds only the most recent source; older ones are no longer reachable through this factory.
    private var dataSource: ConversationsPagedKeyedDataSource? = null


    override fun create(): DataSource<Int, ConversationItem> {


        dataSource = ConversationsPagedKeyedDataSource(conversationsRepository, pageTracker)

        return dataSource as ConversationsPagedKeyedDataSource
    }

    // A new LiveData instance appears after each create, so observers of an earlier one stop
    // getting updates.
    fun getResultLiveData(): MutableLiveData<Result<NetworkState>>? = dataSource?.networkStateLiveData

    fun invalidate(){
        dataSource?.invalidate()
    }

}
