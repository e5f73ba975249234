/*
 * Loads pages of FollowingMerchantItem for a paged list by calling the repository's
 * getUnreadMessagesCount with a page number, a page size and the optional search text, and blocks
 * until the result returns. loadInitial fetches page 0 and hands out 1 as the next key. Each
 * loadAfter fetches the page named by its key and hands out key + 1, so pages are requested as 0,
 * 1, 2 and so on. Both methods report progress through the two LiveData fields, which observers
 * use to show loading and error states.
 */
package com.nortenix.app.kotlin.merchant.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.chat.bot.model.api.PagedChatBotRequest
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.FollowingMerchantItem
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.io.IOException

class FollowingMerchantsPagedKeyedDataSource(
    val repository: ChatBotRepository,
    val searchedText: String?
) : PageKeyedDataSource<Int, FollowingMerchantItem>() {
    /**
     * networkState follows every load, initial and later; initialLoading is set to LOADING only by
     * loadInitial, but both load methods set it to LOADED or FAILED.
     */
    val networkState = MutableLiveData<NetworkState>()
    val initialLoading = MutableLiveData<NetworkState>()
    private val TAG = FollowingMerchantsPagedKeyedDataSource::class.java.simpleName

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FollowingMerchantItem>
    ) {

        "Loading Rang 1 Count ${params.requestedLoadSize}"
        // postValue is used because the paging library runs loadAfter off the main thread;
        // observers receive the value on the main thread.
        networkState.postValue(NetworkState.LOADING)

        try {
            val resultsResponse = repository.getUnreadMessagesCount(
                PagedChatBotRequest(
                    null,
                    pageNumber = params.key,
                    pageSize = params.requestedLoadSize,
                    searchingParam = searchedText
                ), CommonSharedPrefUtils.getUserAccessToken()
            )
            val items = resultsResponse.data
            // A page counts as successful only when the success flag is set and data is non-null.
            // Each record is wrapped together with searchedText, and the next key is one past the
            // requested page: key 2 fetches page 2 and offers 3.
            if (resultsResponse.success && items != null) {
                val mappedResults = items.map {
                    FollowingMerchantItem(it, searchedText)
                }
                callback.onResult(mappedResults, params.key + 1)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else {
                initialLoading.postValue(
                    NetworkState(
                        Status.FAILED,
                        errorModel = ErrorModel(resultsResponse.errorMessage ?: "")
                    )
                )
                networkState.postValue(
                    NetworkState(
                        Status.FAILED,
                        errorModel = ErrorModel(resultsResponse.errorMessage ?: "")
                    )
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, FollowingMerchantItem>
    ) {
        "Loading Rang 1 Count ${params.requestedLoadSize}"
        // Here both state fields go to LOADING, while loadAfter sets only networkState.
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        try {
            val resultsResponse = repository.getUnreadMessagesCount(
                PagedChatBotRequest(
                    null,
                    pageNumber = 0,
                    pageSize = params.requestedLoadSize,
                    searchingParam = searchedText
                ),
                CommonSharedPrefUtils.getUserAccessToken()
            )
            val items = resultsResponse.data
            if (resultsResponse.success && items != null) {
                val mappedResults = items.map {
                    FollowingMerchantItem(it, searchedText)
                }
                // The arguments are the items, previous key 0 and next key 1, so the first
                // loadAfter requests page 1 right after page 0.
                callback.onResult(mappedResults, 0, 1)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            } else {
                initialLoading.postValue(
                    NetworkState(
                        Status.FAILED,
                        errorModel = ErrorModel(resultsResponse.errorMessage ?: "")
                    )
                )
                networkState.postValue(
                    NetworkState(
                        Status.FAILED,
                        errorModel = ErrorModel(resultsResponse.errorMessage ?: "")
                    )
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FollowingMerchantItem>
    ) {
    }

}
