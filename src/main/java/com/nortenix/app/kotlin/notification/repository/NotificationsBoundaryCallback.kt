/*
 * Loads notification pages from the repository when the paged list reaches its end, and hands the
 * processed items to handleResponse. onZeroItemsLoaded asks for page 0 and onItemAtEndLoaded asks
 * for the page after the last item's pageNumber, both in pages of 50. Each load fetches on the IO
 * dispatcher, saves the raw list to local storage, then switches to Main to deliver the UI items.
 * Loads at the front are only logged.
 */
package com.nortenix.app.kotlin.notification.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.notification.adapter.groupie.item.BaseNotificationItem
import com.nortenix.common.model.NetworkState
import com.nortenix.common.utils.CommonSharedPrefUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class NotificationsBoundaryCallback constructor(
        private val handleResponse: (List<BaseNotificationItem>) -> Unit,
        private val notificationRepository: NotificationRepository,
        private val coroutinesScope: CoroutineScope
) : PagedList.BoundaryCallback<BaseNotificationItem>() {

    /**
     * Only the first load updates this, moving it to LOADING and then to LOADED when that page
     * comes back successful and non-empty.
     */
    val initialLoading = MutableLiveData<NetworkState>()

    private val TAG = NotificationsBoundaryCallback::class.java.simpleName

    override fun onZeroItemsLoaded() {
        Timber.tag(TAG).v("onZeroItemsLoaded()")
        coroutinesScope.launch {
            withContext(Dispatchers.IO) {
                initialLoading.postValue(NetworkState.LOADING)
                // The access token is unwrapped with !!, so a null token throws inside this
                // coroutine.
                val notificationsResponse = notificationRepository.getNotificationsList(
                        null,
                        0, 50, CommonSharedPrefUtils.getUserAccessToken()!!)
                if (notificationsResponse.success && notificationsResponse.data?.isNotEmpty() == true) {
                    val list = notificationsResponse.data!!
                    // The processed list goes to the UI, while the raw server list is what gets
                    // stored locally.
                    val finalList = NotificationsUIHelper.processNotifications(list)
                    NorteNixStorageManager.shared().updateLocalNorteNixNotificationData(list)
                    withContext(Dispatchers.Main) {
                        initialLoading.postValue(NetworkState.LOADED)
                        handleResponse.invoke(finalList)
                    }
                }
            }
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: BaseNotificationItem) {
        Timber.tag(TAG).v("onItemAtEndLoaded()")
        coroutinesScope.launch {
            withContext(Dispatchers.IO) {
                val chatMessagesResponse = notificationRepository.getNotificationsList(
                        null,
                        itemAtEnd.pageNumber + 1,
                        50, CommonSharedPrefUtils.getUserAccessToken()!!)
                if (chatMessagesResponse.success && chatMessagesResponse.data?.isNotEmpty() == true) {
                    val list = chatMessagesResponse.data!!
                    val finalList = NotificationsUIHelper.processNotifications(list)
                    NorteNixStorageManager.shared().updateLocalNorteNixNotificationData(list)
                    withContext(Dispatchers.Main) {
                        handleResponse.invoke(finalList)
                    }
                }
            }
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: BaseNotificationItem) {
        Timber.tag(TAG).v("onItemAtFrontLoaded()")
    }
}
