/*
 * Pages bill split requests from the repository by integer page number, starting at page 0 and
 * moving forward with key plus one. Each page is fetched synchronously and turned into sent or
 * received list items according to the sent filter, with blocked senders left out. networkState
 * goes from LOADING to LOADED or FAILED on each load. loadInitial hands off to loadAfter when page
 * 0 gives no visible items. loadBefore does nothing, so pages only load forward.
 */
package com.nortenix.app.kotlin.billsSplit.respositories

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitBaseItem
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitReceivedItem
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitSentItem
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.billsSplit.model.BillSplitApiRepository
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status
import com.nortenix.common.utils.CommonSharedPrefUtils

class BillSplitPagedKeyedDataSource(val billSplitApiRepository: BillSplitApiRepository, val sent: Boolean?) : PageKeyedDataSource<Int, BillSplitBaseItem>() {
    /**
     * Holds the load status alongside networkState. Both loads post LOADED and FAILED here, but
     * only loadInitial posts LOADING.
     */
    private var initialLoading = MutableLiveData<NetworkState>()
    /**
     * Read through the factory's getMutableLiveData. postValue lets any thread update it, and
     * observers get the value on the main thread.
     */
    val networkState = MutableLiveData<NetworkState>()

    companion object {
        private val TAG: String = BillSplitPagedKeyedDataSource::class.java.simpleName
    }

    /**
     * A null record list yields an empty list. Received items whose sender is blocked in chat are
     * dropped, so a non-empty page can convert to zero items; the loads then go on to the next page.
     */
    private fun convertToItems(billSPlitBaseItems: List<BillSplit>?): MutableList<BillSplitBaseItem> {
        val billSplitBaseItems = mutableListOf<BillSplitBaseItem>()
        billSPlitBaseItems?.let {
            it.forEach { billSplitItemData ->
                if (sent == true) {
                    billSplitBaseItems.add(BillSplitSentItem(billSplitItemData))
                } else if (sent == false) {
                    // A received record is kept only if its sender, after attachDomain, is not
                    // blocked in chat.
                    if (!ChatHelper.isUserBlocked(ChatHelper.attachDomain(billSplitItemData.senderId))) {
                        billSplitBaseItems.add(BillSplitReceivedItem(billSplitItemData))
                    }
                } else {
                    // Both directions: the inbound flag decides the item type
                    if (billSplitItemData.inboundFlag == true) {
                        billSplitBaseItems.add(BillSplitSentItem(billSplitItemData))
                    } else {
                        // An inboundFlag of false or null lands here, so the record is treated as
                        // received and filtered for blocked senders.
                        if (!ChatHelper.isUserBlocked(ChatHelper.attachDomain(billSplitItemData.senderId))) {
                            billSplitBaseItems.add(BillSplitReceivedItem(billSplitItemData))
                        }
                    }
                }


            }
        }
        return billSplitBaseItems
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, BillSplitBaseItem>) {
        // Only networkState shows LOADING for later pages. initialLoading keeps whatever value it
        // had last.
        networkState.postValue(NetworkState.LOADING)

        // The call returns the finished response, so this blocks the calling thread. The !! throws
        // a NullPointerException when no access token is stored.
        val response = billSplitApiRepository.getBillSplitRequestsSynched(sent, pageNumber = params.key, pageSize = params.requestedLoadSize, accessToken = CommonSharedPrefUtils.getUserAccessToken()!!)
        // A failed response or missing data posts FAILED and leaves the callback uncalled.
        if (response.success && response.data != null) {
            // This is let, not ?.let, so the block still runs when recordList is null.
            // convertToItems then returns an empty list, and the FAILED branch is taken.
            response.data?.data?.recordList.let { recordList ->
                val items = convertToItems(recordList)
                // An empty page posts FAILED and passes no next key; a page made up only of blocked
                // senders goes on to the next page.
                if (items.size > 0) {
                    // The next key is the page number plus one: loading key 3 hands back its items
                    // with next key 4.
                    callback.onResult(items, params.key + 1)
                    initialLoading.postValue(NetworkState.LOADED)
                    networkState.postValue(NetworkState.LOADED)
                } else if (!recordList.isNullOrEmpty()) {
                    // Recurses on the same thread with the same callback, making one request per
                    // skipped page. For example, if pages 2 and 3 are all blocked senders and page
                    // 4 has items, the callback gets page 4's items with next key 5.
                    loadAfter(LoadParams(params.key + 1, params.requestedLoadSize), callback)
                } else {
                    initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel("Something went wrong")))
                    networkState.postValue(NetworkState(Status.FAILED, ErrorModel("Something went Wrong")))
                }
            }
        } else {
            initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel("Something went wrong")))
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel("Something went Wrong")))
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, BillSplitBaseItem>) {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        val initialKey = 0
        // Page 0 is always requested first, using the initial requested load size.
        val response = billSplitApiRepository.getBillSplitRequestsSynched(sent, pageNumber = initialKey, pageSize = params.requestedLoadSize, accessToken = CommonSharedPrefUtils.getUserAccessToken()!!)
        if (response.success && response.data != null) {
            response.data?.data?.recordList.let { recordList ->
                val items = convertToItems(recordList)

                if (items.size > 0) {
                    initialLoading.postValue(NetworkState.LOADED)
                    networkState.postValue(NetworkState.LOADED)
                    // The previous key is 0, but loadBefore is empty, so nothing loads before it.
                    // Next key 1 continues in loadAfter.
                    callback.onResult(items, initialKey, initialKey + 1)
                } else if (!recordList.isNullOrEmpty()) {
                    // Only blocked senders on page 0: the first items come from the pages after it.
                    loadAfter(LoadParams(initialKey + 1, params.requestedLoadSize), object : LoadCallback<Int, BillSplitBaseItem>() {
                        // Wraps the initial callback, so whatever page loadAfter settles on is
                        // delivered as the initial result. It carries previous key 0 and the next
                        // key that loadAfter picked.
                        override fun onResult(data: List<BillSplitBaseItem>, adjacentPageKey: Int?) = callback.onResult(data, initialKey, adjacentPageKey)
                    })
                } else {
                    // Page 0 had no records at all, so FAILED is posted and the initial callback
                    // is never called.
                    initialLoading.postValue(NetworkState.FAILED)
                    networkState.postValue(NetworkState.FAILED)
                }
            }
        } else {
            initialLoading.postValue(NetworkState.FAILED)
            networkState.postValue(NetworkState.FAILED)
        }

    }

    /**
     * Left empty: no page is ever loaded before page 0, and this callback is never called.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, BillSplitBaseItem>) {}

}
