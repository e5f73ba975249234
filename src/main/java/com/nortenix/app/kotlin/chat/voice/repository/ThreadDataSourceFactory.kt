/*
 * Creates a new paged source of conversation items for one thread type each time the paging
 * library calls create(). It posts that source to mutableLiveData and repoints initialLoading and
 * loadingState at the source's own status streams.
 */
package com.nortenix.app.kotlin.chat.voice.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.voice.groupie.ConversationItem
import com.nortenix.common.model.NetworkState

class ThreadDataSourceFactory(
    private val repository: ConversationsRepository,
    private val threadType: Int) :
    DataSource.Factory<Message, ConversationItem>() {

    val mutableLiveData = MutableLiveData<ThreadsPagedKeyedDataSource>()
    var initialLoading = MutableLiveData<NetworkState>()
    var loadingState = MutableLiveData<NetworkState>()
    private var dataSource: ThreadsPagedKeyedDataSource? = null


    override fun create(): DataSource<Message, ConversationItem> {
        dataSource = ThreadsPagedKeyedDataSource(repository, threadType)
        mutableLiveData.postValue(dataSource)
        // These assignments replace the field objects rather than feeding them, so anything that
        // observed the earlier LiveData keeps watching that earlier object.
        initialLoading = dataSource!!.initialLoading
        loadingState = dataSource!!.loadingState
        return dataSource!!
    }

}
