/*
 * Builds the paged media source for one thread and media type, creating a fresh
 * MediaInfoPagedKeyedDataSource on every create call and publishing it through mutableLiveData.
 */
package com.nortenix.app.kotlin.chat.conversation.media.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaBaseItem
import com.nortenix.app.kotlin.chat.conversation.media.repository.MediaInfoRepository
import com.nortenix.common.model.NetworkState

class MediaInfoDataSourceFactory(
    private val repository: MediaInfoRepository,
    private val threadId: Long,
    private val mediaType: Int
) : DataSource.Factory<Message, MediaBaseItem>() {
    private var dataSource: MediaInfoPagedKeyedDataSource? = null
    var initialLoading = MutableLiveData<NetworkState>()
    var loadingState = MutableLiveData<NetworkState>()

    override fun create(): DataSource<Message, MediaBaseItem> {
        dataSource = MediaInfoPagedKeyedDataSource(repository, threadId, mediaType)
        // These fields are replaced with the new source's LiveData on each create, so anything
        // that read them earlier keeps observing the previous source.
        initialLoading = dataSource!!.initialLoading
        loadingState = dataSource!!.loadingState
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }

    /**
     * Initialized during construction, so it already exists when the paging library first calls
     * create.
     */
    val mutableLiveData: MutableLiveData<MediaInfoPagedKeyedDataSource> = MutableLiveData()

}
