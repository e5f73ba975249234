package com.nortenix.app.kotlin.notification.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.PageTracker
import com.nortenix.app.kotlin.notification.adapter.groupie.item.BaseNotificationItem
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result

class NotificationsDataSourceFactory(
        val pageTracker: PageTracker): DataSource.Factory<Int, BaseNotificationItem>() {

    private var dataSource: NotificationsPagedKeyedDataSource? = null
    val mutableLiveData = MutableLiveData<NotificationsPagedKeyedDataSource>()

    /**
     * Each call builds a new source with the same pageTracker and replaces the one kept for later
     * calls.
     */
    override fun create(): DataSource<Int, BaseNotificationItem> {
        dataSource = NotificationsPagedKeyedDataSource(pageTracker)
        mutableLiveData.postValue(dataSource)
        return dataSource!!
    }

    /**
     * Returns null until create has run at least once.
     */
    fun getResultLiveData(): MutableLiveData<Result<NetworkState>>? {
        return dataSource?.networkStateLiveData
    }

    fun invalidate(){
        dataSource?.invalidate()
    }
}
