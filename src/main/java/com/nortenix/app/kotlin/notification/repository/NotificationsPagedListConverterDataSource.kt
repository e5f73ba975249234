package com.nortenix.app.kotlin.notification.repository

import androidx.paging.PageKeyedDataSource
import com.nortenix.app.kotlin.notification.adapter.groupie.item.BaseNotificationItem

/**
 * Wraps a fixed in-memory list. The initial and earlier loads hand back the whole list, keys start
 * at 1, and nothing follows it.
 */
class NotificationsPagedListConverterDataSource(
        private val list: List<BaseNotificationItem>
) : PageKeyedDataSource<Int, BaseNotificationItem>() {

    override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, BaseNotificationItem>
    ) {
        callback.onResult(emptyList(), null)
    }

    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, BaseNotificationItem>
    ) {
        // A key of 1 or less gives null, which ends backward loading.
        val key = if (params.key > 1) params.key - 1 else null
        callback.onResult(list, key)
    }

    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, BaseNotificationItem>
    ) {
        val idx = 1
        callback.onResult(list, idx, idx + 1)
    }

    companion object {
        const val PAGE_SIZE: Int = 10
    }
}
