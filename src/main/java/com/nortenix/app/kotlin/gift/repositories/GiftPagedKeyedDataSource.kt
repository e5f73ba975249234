/*
 * Loads gift envelopes page by page from the repository for the paging library and turns them into
 * received or sent list items, depending on the received flag. Pages are keyed by a page index
 * that starts at 0, and each successful load hands on the next index as the following key. Loading
 * status is published through networkState, which the factory exposes. Only forward loading is
 * done.
 */
package com.nortenix.app.kotlin.gift.repositories

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.nortenix.app.kotlin.gift.adapter.items.GiftEnvelopeBaseItem
import com.nortenix.app.kotlin.gift.adapter.items.ReceivedItemEnvelope
import com.nortenix.app.kotlin.gift.adapter.items.SentItemEnvelope
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status
import com.nortenix.common.utils.CommonSharedPrefUtils

import timber.log.Timber

class GiftPagedKeyedDataSource(
    val received: Boolean,
    private val giftEnvelopeRepository: GiftEnvelopeRepository
) : PageKeyedDataSource<Int, GiftEnvelopeBaseItem>() {

    private var initialLoading = MutableLiveData<NetworkState?>()

    /**
     * Set to LOADING when a load starts and to LOADED or a failed state when it ends. postValue
     * lets the loader's background thread set it and delivers the value on the main thread.
     */
    val networkState = MutableLiveData<NetworkState>()



    /**
     * A null response, a null record list and null records are all skipped, so the result may be
     * empty.
     */
    private fun convertToItems(giftEnvelopeList: ListingResponse<GiftEnvelopeRequestModel?>?): List<GiftEnvelopeBaseItem> {
        val itemsList = ArrayList<GiftEnvelopeBaseItem>()
        val list = giftEnvelopeList?.recordList?.filterNotNull() ?: mutableListOf()
        list.forEach {
            if (received)
                itemsList.add(ReceivedItemEnvelope(UiGiftEnvelopeRequest(it)))
            else
                itemsList.add(SentItemEnvelope(UiGiftEnvelopeRequest(it)))
        }
        return itemsList
    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GiftEnvelopeBaseItem>) {

        networkState.postValue(NetworkState.LOADING)

        // Requests page params.key with requestedLoadSize items, using the stored access token,
        // and uses the response directly.
        val giftEnvelopeList = giftEnvelopeRepository.getGiftEnvelopesSync(params.key, params.requestedLoadSize, received ,CommonSharedPrefUtils.getUserAccessToken())

        if (giftEnvelopeList != null) {
            val pagedGiftEnvelopeList = giftEnvelopeList.data?.data
            val list = convertToItems(pagedGiftEnvelopeList)
            // An empty page is posted as a failure and the callback is not called for it.
            if (list.size > 0) {
                // For example, after page 3 loads, the next request asks for page 4.
                callback.onResult(list, params.key + 1)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else {
                initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel("Something went wrong")))
                networkState.postValue(NetworkState(Status.FAILED, ErrorModel("Something went Wrong")))
            }

        } else {
            initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel("Something went wrong")))
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel("Something went Wrong")))
        }
    }

    /**
     * Left empty: pages are only appended after the first.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GiftEnvelopeBaseItem>) {

    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GiftEnvelopeBaseItem>) {
        Timber.tag(TAG).v("loadInitial() : %s", received)
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        // The first page is always page 0, whatever the request holds.
        val giftEnvelopes = giftEnvelopeRepository.getGiftEnvelopesSync(0, params.requestedLoadSize, received ,CommonSharedPrefUtils.getUserAccessToken())

        val list = convertToItems(giftEnvelopes?.data?.data)

        if (list.size > 0) {
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
            // No previous key, and next key 1, so the first loadAfter asks for page 1.
            callback.onResult(list, null, 1)
        } else {
            // Reached both when the response is null and when it has no records.
            initialLoading.postValue(NetworkState.FAILED)
            networkState.postValue(NetworkState.FAILED)
        }

    }

    companion object {
        private val TAG: String = GiftPagedKeyedDataSource::class.java.simpleName
    }

}
