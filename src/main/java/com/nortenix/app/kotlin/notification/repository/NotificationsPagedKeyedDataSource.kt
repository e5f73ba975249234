/*
 * Feeds a paged notification list from local storage. Each load reads stored notifications, turns
 * them into list items through NotificationsUIHelper.processNotifications and tags every item with
 * its page key. Progress is reported through two LiveData fields. The shared PageTracker carries
 * the current page and a running item count between loads, and the initial load reads that count
 * to size its request and to pick its next key.
 */
package com.nortenix.app.kotlin.notification.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.PageTracker
import com.nortenix.app.kotlin.notification.adapter.groupie.item.BaseNotificationItem
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import timber.log.Timber

class NotificationsPagedKeyedDataSource(private val pageTracker: PageTracker) :
    PageKeyedDataSource<Int, BaseNotificationItem>() {

    /**
     * Gets LOADING and then LOADED during the initial load only.
     */
    val initialLoading = MutableLiveData<NetworkState>()
    /**
     * Gets a LOADING result before and a LOADED result after every initial and later load, whether
     * or not anything was found.
     */
    val networkStateLiveData = MutableLiveData<Result<NetworkState>>()

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BaseNotificationItem>
    ) {
        networkStateLiveData.postValue(Result(false, NetworkState.LOADING, "Please wait..."))

        NorteNixStorageManager.shared().let {
            var items: List<BaseNotificationItem>? =
                NotificationsUIHelper.processNotifications(
                    it.getLocalNorteNixNotificationData(
                        params.key,
                        50
                    )
                )

            // An empty result is turned into null so that one branch handles both cases; that
            // branch passes a null next key, which ends paging.
            if (items.isNullOrEmpty()) {
                items = null
            }

            if (items == null) {
                callback.onResult(ArrayList(), null)
            } else {
                val itemsWithPage = ArrayList<BaseNotificationItem>(items.size)
                for (item in items) {
                    item.pageNumber = params.key
                    itemsWithPage.add(item)
                }
                pageTracker.currentPage = params.key
                // The count grows by 50 for each page, even when fewer items came back.
                pageTracker.itemCount += 50
                // Example: a load with key 2 sets currentPage to 2, raises itemCount by 50 and
                // asks next for key 3.
                callback.onResult(itemsWithPage, params.key + 1)
            }
            networkStateLiveData.postValue(Result(true, NetworkState.LOADED))
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>, callback: LoadCallback<Int, BaseNotificationItem>
    ) {
        // Only logs. loadInitial passes a null previous key, so the paging library does not
        // request earlier pages.
        Timber.tag(TAG).v("loadBefore()")
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, BaseNotificationItem>
    ) {
        initialLoading.postValue(NetworkState.LOADING)

        networkStateLiveData.postValue(Result(false, NetworkState.LOADING, "Please wait..."))

        var items: List<BaseNotificationItem>? =
            NotificationsUIHelper.processNotifications(
                NorteNixStorageManager.shared()
                    .getLocalNorteNixNotificationData(initialPage, pageTracker.itemCount)
            )

        if (items.isNullOrEmpty()) {
            items = null
        }

        if (items == null) {
            initialLoading.postValue(NetworkState.LOADED)
            callback.onResult(ArrayList(), null, null)
        } else {
            val itemsWithPage = ArrayList<BaseNotificationItem>(items.size)
            for (item in items) {
                item.pageNumber = initialPage
                itemsWithPage.add(item)
            }
            initialLoading.postValue(NetworkState.LOADED)
            // The next key is the tracked count divided by 50. With itemCount 150, this load reads
            // from page 0 with 150 and the following load uses key 3.
            callback.onResult(itemsWithPage, null, pageTracker.itemCount / 50)
        }
        networkStateLiveData.postValue(Result(true, NetworkState.LOADED))
    }

    companion object {
        private val TAG = NotificationsPagedKeyedDataSource::class.java.simpleName
        private const val initialPage = 0
    }
}
