/*
 * Loads saved top-up favourites page by page from the use case, numbering pages from 0 and only
 * appending. Each load calls the use case synchronously and wraps every saved top-up in a
 * FavouriteItem. Progress is posted to networkState with postValue, so loads can run on the paging
 * library's background thread.
 */
package com.nortenix.app.kotlin.topup.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.nortenix.app.kotlin.chip.models.ChipInListModel
import com.nortenix.app.kotlin.topup.groupie.FavouriteItem
import com.nortenix.app.kotlin.topup.model.SavedTopUp
import com.nortenix.app.payment.domain.topup.GetTopUpFavouritesUseCase
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Status

class TopUpPagedKeyedDataSource(private val topUpRepository: GetTopUpFavouritesUseCase) :
    PageKeyedDataSource<Int, FavouriteItem>() {

    val networkState: MutableLiveData<NetworkState> = MutableLiveData()
    private var initialLoading: MutableLiveData<NetworkState> = MutableLiveData()

    /**
     * A null response gives an empty list.
     */
    private fun convertToItems(listingResponse: List<SavedTopUp>?): List<FavouriteItem> {
        val items: MutableList<FavouriteItem> = ArrayList()
        listingResponse?.map {
            items.add(FavouriteItem(it))
        }
        return items
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FavouriteItem>
    ) {
        // pages are only appended, never prepended
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FavouriteItem>) {
        networkState.postValue(NetworkState.LOADING)
        // Requests page params.key. A non-empty result names params.key + 1 as the next page, so
        // page 3 leads to page 4.
        val response = topUpRepository(ChipInListModel(params.key, params.requestedLoadSize))
        val repos = convertToItems(response.data)
        if (repos.isNotEmpty()) {
            callback.onResult(repos, params.key + 1)
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        } else {
            // An empty or missing page is reported as FAILED, and the callback is not called with
            // any items.
            initialLoading.postValue(NetworkState(Status.FAILED, ErrorModel("Something went wrong")))
            networkState.postValue(NetworkState(Status.FAILED, ErrorModel("Something went Wrong")))
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, FavouriteItem>
    ) {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        //get the initial items from the repository
        val response =
            topUpRepository(ChipInListModel(0, params.requestedLoadSize))
        val repos = convertToItems(response.data)
        // When items are found, the first page counts as page 0, so the next key is 1 and
        // loadAfter starts there.
        if (repos.isNotEmpty()) {
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
            callback.onResult(repos, null, 1)
        } else if (response.data != null) {
            // No saved favourites: an empty first page with no next key.
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
            callback.onResult(repos, null, null)
        } else {
            // A missing response on the first page is reported as FAILED.
            initialLoading.postValue(NetworkState.FAILED)
            networkState.postValue(NetworkState.FAILED)
        }
    }

    companion object {
        private val TAG: String = TopUpPagedKeyedDataSource::class.java.simpleName
    }
}
