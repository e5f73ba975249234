/*
 * Pages merchant items, choosing for the first page between the local merchant cache and the
 * server. loadInitial serves the cache as it is when there is no search text, queries the server
 * for page 0 when a network is available, and otherwise filters the cached merchants by the search
 * text. Every successful first page names 1 as the next key. loadAfter then requests that key from
 * the server and advances it by one, so later pages only come from the server. All outcomes are
 * published through loadState, which is set to LOADING at the start of each load.
 */
package com.nortenix.app.kotlin.paycontact.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.app.payment.repository.MerchantsFetchRepository
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState
import com.nortenix.common.model.Result
import com.nortenix.common.model.Status
import com.nortenix.common.utils.CommonSharedPrefUtils

import android.content.Context
import android.net.ConnectivityManager

import java.io.IOException

import timber.log.Timber

class QuickPayMerchantsPagedKeyedDataSource(
    val repository: MerchantsFetchRepository,
    val searchedText: String?,
    val categoryId: String?,
    val isRetailer: Boolean,
    val isFavorite: Boolean,
    val filterType: MerchantFilter?
) : PageKeyedDataSource<Int, MerchantItem>() {

    private val TAG = QuickPayMerchantsPagedKeyedDataSource::class.java.simpleName
    val loadState = MutableLiveData<NetworkState>()

    /**
     * Makes a blocking listing call with the page index and size as strings, the filters, the
     * filter name if one is set, and the stored access token. On success every record is wrapped
     * as a MerchantItem carrying the search text and filter; otherwise the response's own failure
     * result is returned.
     */
    @Throws(IOException::class)
    private fun getMerchantsFromServer(pageIndex: Int, pageSize: Int): Result<List<MerchantItem>> {
        val listingResponse = repository.getAllMerchantsCallSync(
            pageIndex.toString(),
            pageSize.toString(),
            searchedText,
            categoryId,
            isRetailer,
            isFavorite,
            filterType?.name,
            CommonSharedPrefUtils.getUserAccessToken()
        )
        return if (listingResponse.success && listingResponse.data != null) {
            val recordList = listingResponse.data!!.recordList
            val merchantItemList = recordList.map { MerchantItem(it, searchedText, filterType) }
            Result(true, merchantItemList)
        } else {
            listingResponse.failure()
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, MerchantItem>) {
        loadState.postValue(NetworkState.LOADING)
        try {
            val cm = NorteNixApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // Only fetches when a network is active or connecting; when offline neither the
            // callback nor a new state is issued, so loadState stays at LOADING.
            val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            if (isConnected) {
                val merchantsListingResponse = getMerchantsFromServer(params.key, params.requestedLoadSize)
                if (merchantsListingResponse.success && merchantsListingResponse.data != null) {
                    callback.onResult(merchantsListingResponse.data!!, params.key + 1)
                    loadState.postValue(NetworkState.LOADED)
                } else {
                    // A null next key tells the paging library there are no more pages, so a
                    // failed page ends appending.
                    callback.onResult(emptyList(), null)
                    loadState.postValue(
                        NetworkState(
                            Status.FAILED,
                            errorModel = ErrorModel(merchantsListingResponse.errorMessage)
                        )
                    )
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            loadState.postValue(NetworkState.FAILED)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, MerchantItem>) {
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, MerchantItem>) {
        loadState.postValue(NetworkState.LOADING)
        try {
            // Without a search term the cached merchants are shown as they are
            if (searchedText.isNullOrBlank()) {
                // A missing category is sent as "-1" and a missing filter as ALL.
                val listingResponse = repository.getMerchantsFromDB(categoryId ?: "-1", filterType?.name ?: MerchantFilter.ALL.name)
                if (listingResponse.success && listingResponse.data != null) {
                    val merchantItemList = listingResponse.data!!.map {
                        MerchantItem(it, searchedText, filterType)
                    }
                    Timber.tag("MerchantsDebug").d("Cached data loaded")
                    // No previous key and next key 1, so reaching the end of the list makes
                    // loadAfter ask the server for page 1.
                    callback.onResult(merchantItemList, null, 1)
                    loadState.postValue(NetworkState.LOADED)
                } else {
                    // Null for both keys leaves the list with no further loads in either
                    // direction.
                    callback.onResult(emptyList(), null, null)
                    loadState.postValue(
                        NetworkState(
                            Status.FAILED,
                            errorModel = ErrorModel(listingResponse.errorMessage)
                        )
                    )
                }
                return
            }
            val cm = NorteNixApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting)
            if (isConnected) {
                val merchantsListingResponse = getMerchantsFromServer(0, params.requestedLoadSize)
                if (merchantsListingResponse.success && merchantsListingResponse.data != null) {
                    callback.onResult(merchantsListingResponse.data!!, null, 1)
                    loadState.postValue(NetworkState.LOADED)
                } else {
                    callback.onResult(emptyList(), null, null)
                    loadState.postValue(
                        NetworkState(
                            Status.FAILED,
                            errorModel = ErrorModel(merchantsListingResponse.errorMessage)
                        )
                    )
                }
            } else {
                val listingResponse = repository.getMerchantsFromDB(categoryId ?: "-1", filterType?.name ?: MerchantFilter.ALL.name)
                if (listingResponse.success && listingResponse.data != null) {
                    // Offline search keeps merchants whose full name or id contains the text,
                    // case-sensitively: "Cafe" matches "Cafe Rio" but not "cafe rio". A null name,
                    // or a null id on a merchant whose name did not match, throws here and ends in
                    // the catch below as FAILED.
                    val filteredData = listingResponse.data!!.filter {
                        it.branchFullName!!.contains(searchedText!!) || it.branchNortenixId!!.contains(searchedText)
                    }

                    val merchantItemList = filteredData.map {
                        MerchantItem(it, searchedText, filterType)
                    }
                    Timber.tag("MerchantsDebug").d("Cached data loaded")
                    callback.onResult(merchantItemList, null, 1)
                    loadState.postValue(NetworkState.LOADED)
                } else {
                    callback.onResult(emptyList(), null, null)
                    loadState.postValue(
                        NetworkState(
                            Status.FAILED,
                            errorModel = ErrorModel(listingResponse.errorMessage)
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, including those from the cache or the server call, is reduced to a
            // FAILED state without a callback result.
            e.printStackTrace()
            loadState.postValue(NetworkState.FAILED)
        }
    }
}
