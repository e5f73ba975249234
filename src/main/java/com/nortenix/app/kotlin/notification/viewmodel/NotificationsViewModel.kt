/*
 * Manages the notifications screen's state: a paged notification list, refreshes pushed by
 * middleware events, and gift envelope calls. loadNotifications builds the paged LiveData from the
 * shared data source factory plus a boundary callback, and the callback posts network-loaded items
 * to _networkNotificationsLiveData. When a middleware event arrives, the observer fetches that
 * many notifications, stores them locally and invalidates the current data source so the list
 * reloads. The observer is registered in init and removed in onCleared. invalidate only has an
 * effect once loadNotifications has created liveData.
 */
package com.nortenix.app.kotlin.notification.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.nortenix.app.dao.NorteNixNotification
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.PageTracker
import com.nortenix.app.kotlin.gift.model.GiftClaimResponseModel
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.app.kotlin.notification.adapter.groupie.item.BaseNotificationItem
import com.nortenix.app.kotlin.notification.repository.NotificationRepository
import com.nortenix.app.kotlin.notification.repository.NotificationsBoundaryCallback
import com.nortenix.app.kotlin.notification.repository.NotificationsDataSourceFactory
import com.nortenix.app.kotlin.notification.repository.NotificationsUIHelper
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.BaseViewModel

class NotificationsViewModel(
    private val notificationRepository: NotificationRepository,
    private val giftEnvelopeRepository: GiftEnvelopeRepository,
    private val eventRepository: EventsRepository
): BaseViewModel() {

    companion object {
        private val TAG = NotificationsViewModel::class.java.simpleName
        /**
         * The page size is used for paging, for the initial load hint, for the first-page fetch
         * and for the PageTracker item count.
         */
        const val PAGE_SIZE: Int = 50
        /**
         * The next page is requested when the list comes within 20 items of a loaded edge, for
         * example at item 30 of a 50-item page.
         */
        const val PREFETCH_DISTANCE = 20
    }

    /**
     * Placeholders are on and the maximum size is unbounded, so loaded pages are never dropped
     * from the list.
     */
    private val pagedListConfig =
        PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setPrefetchDistance(PREFETCH_DISTANCE)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setMaxSize(PagedList.Config.MAX_SIZE_UNBOUNDED)
            .build()
    /**
     * The tracker is shared with the factory and starts at page 0 with PAGE_SIZE items per page.
     */
    private val pageTracker = PageTracker(currentPage = 0, itemCount = PAGE_SIZE)
    private var factory: NotificationsDataSourceFactory = NotificationsDataSourceFactory(pageTracker)
    /**
     * These three stay null until loadNotifications runs.
     */
    private var notificationBoundryCallback: NotificationsBoundaryCallback? = null
    private var liveData: LiveData<PagedList<BaseNotificationItem>>? = null
    private var initialBoundryLoading: LiveData<NetworkState>? = null

    private val _networkNotificationsLiveData = MutableLiveData<List<BaseNotificationItem>>()
    fun getNetworkNotificationsLiveData() : LiveData<List<BaseNotificationItem>> {
        return _networkNotificationsLiveData
    }

    /**
     * on receiving new middle ware notification, update local stored notifications and then refresh the notifications list through observing
     * `liveData`
     */
    private val notificationObserver = Observer<Int> {
        // The emitted Int is used as the number of notifications to fetch from offset 0.
        updateFirstPageNotificationsSilently(it)
    }

    /** One event stream, so the observer added in init is the one removed in onCleared. */
    private val newMiddleWareNotificationEventLiveData: LiveData<Int> =
        eventRepository.getNewMiddleWareNotificationEventLiveData()

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        newMiddleWareNotificationEventLiveData.observeForever (
            notificationObserver
        )
    }

    override fun onCleared() {
        newMiddleWareNotificationEventLiveData.removeObserver(notificationObserver)
        super.onCleared()
    }

    /**
     * If the factory has no result LiveData, a new empty one is returned that nothing will ever
     * post to.
     */
    fun checkNetworkState(): MutableLiveData<Result<NetworkState>> = factory.getResultLiveData() ?: MutableLiveData()

    /**
     * on receiving middle ware notification event, stores the first page notifications locally and invalidates
     * the datasource so that it reloads the first page notifications
     */
    private fun updateFirstPageNotificationsSilently(notificationsCount: Int) {
        runAsync {
            // The `!!` on the access token throws when no token is stored.
            val notificationsApiResult = notificationRepository.getNotificationsList(
                null, 0, notificationsCount, CommonSharedPrefUtils.getUserAccessToken()!!)
            if (notificationsApiResult.success) {
                val notifications = arrayListOf<NorteNixNotification>()
                val storedNotification = notificationsApiResult.data
                // A null or empty response stores an empty list.
                if (storedNotification.isNullOrEmpty()) {
                    NorteNixStorageManager.shared().updateLocalNorteNixNotificationData(notifications)
                } else {
                    // Unseen notifications are forced unread before storing, while seen ones keep
                    // their read flag as received.
                    for (notification in storedNotification) {
                        if (!notification.isSeen) {
                            notification.isRead = false
                        }
                    }
                    NorteNixStorageManager.shared().updateLocalNorteNixNotificationData(storedNotification)
                }
            } else {
                // On failure this throws, so invalidate below is never reached.
                throw notificationsApiResult.toThrowable()
            }
            invalidate()// explicitly invalidate the data source to load fresh new datasource
        }
    }


    /**
     * Loads the first page of notifications, stores them locally and maps them to notification items.
     */
    fun loadFirstPageNotificationsLiveData(): LiveData<Result<List<BaseNotificationItem>>> {
        // The value of the runAsync block is the list returned by processNotifications.
        return runAsync {
            val notificationsApiResult = notificationRepository.getNotificationsList(
                null, 0, PAGE_SIZE, CommonSharedPrefUtils.getUserAccessToken()!!)
            if (notificationsApiResult.success) {
                val storedNotification = notificationsApiResult.data
                // toMutableList copies the list but not its elements, so the isRead changes below
                // also show up in storedNotification when it is processed.
                val notifications = storedNotification?.toMutableList()
                if (notifications != null) {
                    for (notification in notifications) {
                        if (!notification.isSeen) {
                            notification.isRead = false
                        }
                    }
                }
                // A null response body stores an empty list.
                NorteNixStorageManager.shared().updateLocalNorteNixNotificationData(notifications ?: arrayListOf())

                NotificationsUIHelper.processNotifications(storedNotification)
            } else {
                throw notificationsApiResult.toThrowable()
            }
        }
    }

    /**
     * switchMap follows whichever data source the factory currently publishes, so after an
     * invalidate it reports the new source's initial loading state.
     */
    fun initialLoadingDataSource(): LiveData<NetworkState> = Transformations.switchMap(factory.mutableLiveData) { it.initialLoading }

    /**
     * Each call replaces the boundary callback and liveData, so invalidate afterwards targets only
     * the most recently built list.
     */
    fun loadNotifications() : LiveData<PagedList<BaseNotificationItem>> {
        // The callback posts network-loaded items rather than setting them, so they can be
        // delivered from a background thread.
        notificationBoundryCallback = NotificationsBoundaryCallback ({
            _networkNotificationsLiveData.postValue(it)
        }, notificationRepository, viewModelScope)
        initialBoundryLoading = notificationBoundryCallback!!.initialLoading

        liveData = LivePagedListBuilder<Int, BaseNotificationItem>(
                    factory,
                    pagedListConfig)
                    .setBoundaryCallback(notificationBoundryCallback).build()
        return liveData as LiveData<PagedList<BaseNotificationItem>>
    }

    fun invalidate() {
        // This does nothing if no list has been built yet or the list has no value yet.
        getLiveData()?.value?.dataSource?.invalidate()
    }

    fun getLiveData(): LiveData<PagedList<BaseNotificationItem>>? {
        return liveData
    }

    /**
     * Replacing liveData changes which data source invalidate will reach.
     */
    fun setLiveData(liveData: LiveData<PagedList<BaseNotificationItem>>?) {
        this.liveData = liveData
    }

    fun getInitialBoundryLoading(): LiveData<NetworkState>? {
        return initialBoundryLoading
    }

    fun setInitialBoundryLoading(initialBoundryLoading: LiveData<NetworkState>?) {
        this.initialBoundryLoading = initialBoundryLoading
    }

    fun getNotificationBoundryCallback(): NotificationsBoundaryCallback? {
        return notificationBoundryCallback
    }

    fun setNotificationBoundryCallback(notificationBoundryCallback: NotificationsBoundaryCallback?) {
        this.notificationBoundryCallback = notificationBoundryCallback
    }

    /**
     * This returns the same instance observed in init, so observers added here see the same
     * events.
     */
    fun getNewMiddleWareNotificationEventLiveData(): LiveData<Int> {
        return newMiddleWareNotificationEventLiveData
    }

    /**
     * The repository is queried on every call, not cached here.
     */
    fun getNewMerchantNotificationEventLiveData() : LiveData<Map<String,String >> {
        return eventRepository.getNewMerchantNotificationEventLiveData()
    }

    fun claimGiftEnvelope(giftEnvelopeRequestModel: GiftEnvelopeRequestModel): LiveData<Result<GiftClaimResponseModel?>> {
        return runAsync {
            // The `!!` on envelopeId throws when it is null. A successful result may still carry
            // null data, which is returned as is.
            val apiResult = giftEnvelopeRepository.claimGiftEnvelope(giftEnvelopeRequestModel.envelopeId!!,
                CommonSharedPrefUtils.getUserAccessToken())
            if (apiResult.success) {
                apiResult.data
            } else {
                throw apiResult.toThrowable()
            }
        }
    }

    fun getGiftEnvelopeTransactionDetails(giftEnvelopeID: String) : LiveData<Result<GiftEnvelopeRequestModel>> {
        return runAsync {
            val apiResult = giftEnvelopeRepository.getGiftEnvelope(giftEnvelopeID, CommonSharedPrefUtils.getUserAccessToken())
            // A success with null data takes the throwing branch too, so callers only ever receive
            // a non-null model.
            if (apiResult.success && apiResult.data != null) {
                apiResult.data!!
            } else {
                throw apiResult.toThrowable()
            }
        }
    }
}
