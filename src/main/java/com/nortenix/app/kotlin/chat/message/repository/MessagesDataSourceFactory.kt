/*
 * Builds the paging data source for a thread's messages. Each create() makes a new
 * MessagesPagedKeyedDataSource with the same constructor arguments, keeps it, and posts it through
 * mutableLiveData so observers can reach the current source. The two state fields are replaced on
 * each create() with the new source's LiveData, so readers get the newest source's states only if
 * they read them after create() has run.
 */
package com.nortenix.app.kotlin.chat.message.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.common.model.NetworkState

class MessagesDataSourceFactory(
    private val repository: ChatMessagesRepository,
    private val thread: co.weldania.core.dao.Thread,
    private val searchText: String?,
    private val intentGSMessageEntityId: String?,
    private val initialOffsetMessage: Message?,
    private val unreadMessageObj: Message?,
    private val shouldMarkMessagesAsRead: Boolean = true
) : DataSource.Factory<Message, BaseItem>() {

    /**
     * The most recent source; create() overwrites it each time the paging library asks for a new
     * one.
     */
    private var dataSource: MessagesPagedKeyedDataSource? = null
    val mutableLiveData = MutableLiveData<MessagesPagedKeyedDataSource>()
    var initialLoading = MutableLiveData<NetworkState>()
    var loadingState = MutableLiveData<NetworkState>()

    override fun create(): DataSource<Message, BaseItem> {
        dataSource = MessagesPagedKeyedDataSource(
            repository, thread, searchText, intentGSMessageEntityId,
            initialOffsetMessage, unreadMessageObj, shouldMarkMessagesAsRead
        )
        initialLoading = dataSource!!.initialLoading
        loadingState = dataSource!!.loadingState
        // postValue lets create() run off the main thread; observers get the new source once the
        // main thread handles the post.
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }
}
