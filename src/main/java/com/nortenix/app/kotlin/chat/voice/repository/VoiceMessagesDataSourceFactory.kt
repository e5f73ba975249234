/*
 * Produces a new paged source of audio-message items for one thread whenever the paging library
 * calls create(). It publishes that source through mutableLiveData and repoints initialLoading and
 * loadingState at the source's status streams.
 */
package com.nortenix.app.kotlin.chat.voice.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread

import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceBaseItem
import com.nortenix.common.model.NetworkState

class VoiceMessagesDataSourceFactory(
    private val repository: ChatMessagesRepository,
    private val thread: Thread,
    private val searchText: String?) : DataSource.Factory<Message, VoiceBaseItem>() {

    val mutableLiveData = MutableLiveData<VoiceMessagesPagedKeyedDataSource>()
    var initialLoading = MutableLiveData<NetworkState>()
    var loadingState = MutableLiveData<NetworkState>()

    private var dataSource: VoiceMessagesPagedKeyedDataSource? = null

    override fun create(): DataSource<Message, VoiceBaseItem> {
        dataSource = VoiceMessagesPagedKeyedDataSource(repository, thread)
        mutableLiveData.postValue(dataSource)
        // The fields are replaced with the new source's objects, so observers of the previous
        // LiveData stay attached to that previous object.
        initialLoading = dataSource!!.initialLoading
        loadingState = dataSource!!.loadingState
        return dataSource!!
    }
}
