/*
 * Pages user search results. Each page comes from a blocking call to the search use case with the
 * search text, a page number and the requested size, and the returned users are wrapped as list
 * items. The paging library calls loadInitial first, which fetches page 0 and names 1 as the next
 * key. loadAfter then fetches the key it is given and names key + 1. Progress and failures are
 * published through networkState with postValue, so they can be set from the paging thread;
 * loading backwards is not supported.
 */
package com.nortenix.app.kotlin.paycontact.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.nortenix.app.kotlin.paycontact.groupie.ItemQuickPaySearch
import com.nortenix.app.payment.domain.SearchUsersUseCase
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status

class QuickPayPagedKeyedDataSource(val searchUsersUseCase: SearchUsersUseCase, val searchedText: String?) : PageKeyedDataSource<Int, ItemQuickPaySearch>() {

    val networkState: MutableLiveData<NetworkState> = MutableLiveData()
    private var initialLoading: MutableLiveData<NetworkState> = MutableLiveData()

    /**
     * Returns an empty list for a null response, otherwise one item per user in the same order, so
     * three users give three items.
     */
    private fun convertToItems(homeResponse: List<UserInfo>?): MutableList<ItemQuickPaySearch> {
        val list = mutableListOf<ItemQuickPaySearch>()
        if (homeResponse != null) {
            val size = homeResponse.size
            for (i in 0 until size) {
                list.add(ItemQuickPaySearch(homeResponse[i]))
            }
        }
        return list
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ItemQuickPaySearch>) {
        networkState.postValue(NetworkState.LOADING)
        // The page number is the key named by the previous load, so the first call here asks for
        // page 1.
        val response = searchUsersUseCase.invoke(searchedText.toString(), params.key, params.requestedLoadSize)
        if (response.success && response.data != null) {
            val items = convertToItems(response.data?.recordList)
            // An empty page is reported as a failure; in this branch and the one below, the
            // callback receives no result.
            if (items.size > 0) {
                callback.onResult(items, params.key + 1)
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
            }else{
                initialLoading.postValue(
                        NetworkState(Status.FAILED, errorModel = ErrorModel("Something went wrong"))
                )
                networkState.postValue(
                        NetworkState(Status.FAILED, errorModel = ErrorModel("Something went Wrong"))
                )
            }
        } else {
            initialLoading.postValue(
                    NetworkState(Status.FAILED, errorModel = ErrorModel("Something went wrong"))
            )
            networkState.postValue(
                    NetworkState(Status.FAILED, errorModel = ErrorModel("Something went Wrong"))
            )
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ItemQuickPaySearch>) {

    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ItemQuickPaySearch>) {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        // The first page is always requested as page 0; the previous key given to the callback is
        // 0 as well, but loadBefore loads nothing.
        val response = searchUsersUseCase.invoke(searchedText.toString(), 0, params.requestedLoadSize)
        if (response.success && response.data != null) {
            val items = convertToItems(response.data?.recordList)
            if (items.size > 0) {
                initialLoading.postValue(NetworkState.LOADED)
                networkState.postValue(NetworkState.LOADED)
                callback.onResult(items, 0, 1)
            } else {
                initialLoading.postValue(NetworkState.FAILED)
                networkState.postValue(NetworkState.FAILED)
            }
        } else {
            initialLoading.postValue(NetworkState.FAILED)
            networkState.postValue(NetworkState.FAILED)
        }
    }

    companion object {
        private val TAG = QuickPayPagedKeyedDataSource::class.java.simpleName
    }

}
